/*
 * Base for the app's dialogs, where subclasses give a layout id and initViews. onCreateView
 * inflates the layout, and onViewCreated stores it as rootView, lets outside touches cancel the
 * dialog, then calls initViews. getRootView is the checked accessor for subclasses from initViews
 * onward. show and showFragment add the dialog through a FragmentManager and swallow any
 * exception, and onDismiss runs the optional dismissListener after the framework's dismissal.
 */
package com.caldazo.walkr.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.caldazo.walkr.R;

import unnamed.Checks;
import unnamed.DelayedMenuTask;
import androidx.appcompat.app.AppCompatActivity;

public abstract class DialogBase extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initViews();

    public DelayedMenuTask dismissListener;

    public View rootView;

    public final void show(AppCompatActivity activity) {
        showFragment(activity.getSupportFragmentManager(), null);
    }

    public final void showFragment(FragmentManager manager, String tag) {
        try {
            // An exception thrown while showing is dropped, so the caller gets no signal that the
            // dialog was not added.
            show(manager, tag);
        } catch (Exception e) {
            // failures while adding the dialog are ignored
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dialog.getClass();
        super.onDismiss(dialog);
        // The listener runs after super.onDismiss and is skipped when none is set.
        DelayedMenuTask delayedMenuTask = this.dismissListener;
        if (delayedMenuTask != null) {
            delayedMenuTask.invoke();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return getLayoutInflater().inflate(getLayoutId(), null, false);
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        // rootView is null before onViewCreated, so calling this earlier ends in
        // throwUninitialized, and throw null stops execution if that call returns.
        Checks.throwUninitialized("root");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This is set before initViews, so a subclass can change it there, as the loading
            // dialog does.
            dialog.setCanceledOnTouchOutside(true);
        }
        rootView = view;
        initViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with Theme_Panel is the fallback; a nonzero theme_dialog replaces the
        // theme.
        setStyle(STYLE_NO_FRAME, R.style.theme_dialog);
    }
}

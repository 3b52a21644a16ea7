package com.caldazo.walkr.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.caldazo.walkr.R;

import unnamed.ActivityFragmentHost;
import unnamed.Checks;
import unnamed.DelayedMenuTask;
import unnamed.FragmentHostManager;
import unnamed.FragmentTransactionRecord;
import unnamed.HostActivity;

public abstract class DialogBase extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initViews();

    public DelayedMenuTask dismissListener;

    public View rootView;

    /**
     * Shows the dialog through the host activity's fragment manager, with no tag.
     */
    public final void show(HostActivity activity) {
        showFragment(((ActivityFragmentHost) activity.fragments.host).fragmentManager, null);
    }

    /**
     * Marks the dialog as shown before committing an add transaction that allows reordering. Any
     * exception during the add is swallowed, so a failed show reports nothing to the caller.
     */
    public final void showFragment(FragmentHostManager manager, String tag) {
        try {
            mDismissed = false;
            mShownByMe = true;
            FragmentTransactionRecord backStackRecord = new FragmentTransactionRecord(manager);
            backStackRecord.reorderingAllowed = true;
            backStackRecord.addOperation(0, this, tag, 1);
            backStackRecord.commitInternal(false);
        } catch (Exception e) {
            // failures while adding the dialog are ignored
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dialog.getClass();
        super.onDismiss(dialog);
        // dismissListener is optional and runs only after the base dismissal handling.
        DelayedMenuTask delayedMenuTask = this.dismissListener;
        if (delayedMenuTask != null) {
            delayedMenuTask.run();
        }
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        LayoutInflater layoutInflater = mLayoutInflater;
        if (layoutInflater == null) {
            layoutInflater = z(null);
            mLayoutInflater = layoutInflater;
        }
        return layoutInflater.inflate(getLayoutId(), null, false);
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Checks.throwUninitialized("root");
        throw null;
    }

    @Override
    public final void E(View view) {
        view.getClass();
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        rootView = view;
        initViews();
    }

    @Override
    public final void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
        // Style 2 with Theme_Panel is the fallback; a nonzero theme_dialog replaces the theme.
        int theme = R.style.theme_dialog;
        if (FragmentHostManager.isLoggable(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 2, " + theme);
        }
        mStyle = 2;
        mTheme = android.R.style.Theme_Panel;
        if (theme != 0) {
            mTheme = theme;
        }
    }
}

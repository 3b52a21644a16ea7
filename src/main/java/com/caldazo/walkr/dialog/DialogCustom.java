/*
 * Dialog whose body is a layout chosen by the caller. The shared dialog_custom frame is inflated,
 * and layoutId is inflated into its content_container. Both frame buttons are hidden, and
 * contentBuilder then gets the root view to fill or wire the content.
 */
package com.caldazo.walkr.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.walkr.R;

import unnamed.DialogClickListener;
import kotlin.jvm.functions.Function1;

public final class DialogCustom extends DialogBase {

    public final Function1 contentBuilder;
    public final int layoutId;

    public DialogCustom(int layoutId, Function1 contentBuilder) {
        this.layoutId = layoutId;
        this.contentBuilder = contentBuilder;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_custom;
    }

    @Override
    public final void initViews() {
        View findViewById = getRootView().findViewById(R.id.content_container);
        findViewById.getClass();
        ViewGroup parent = (ViewGroup) findViewById;
        // attachToRoot is true, so the content is added straight to the container; the returned
        // view is only null-checked.
        LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, true).getClass();
        getRootView().findViewById(R.id.button_positive).setVisibility(View.GONE);
        getRootView().findViewById(R.id.button_negative).setVisibility(View.GONE);
        // The listeners are attached even though the buttons are GONE, so a contentBuilder that
        // shows them gets buttons already wired.
        getRootView().findViewById(R.id.button_positive).setOnClickListener(new DialogClickListener(this, 0));
        getRootView().findViewById(R.id.button_negative).setOnClickListener(new DialogClickListener(this, 0));
        // The builder runs last, after the content and buttons are in place.
        contentBuilder.invoke(getRootView());
    }
}

/*
 * Rating prompt whose initViews only wires the cancel button and the second action button to
 * RateClickListener, with codes 0 and 1.
 */
package com.caldazo.walkr.dialog;

import com.caldazo.walkr.R;

import unnamed.RateClickListener;

public final class DialogRate extends DialogBase {

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public final void initViews() {
        getRootView().findViewById(R.id.button_cancel).setOnClickListener(new RateClickListener(this, 0));
        getRootView().findViewById(R.id.button_google).setOnClickListener(new RateClickListener(this, 1));
    }
}

/*
 * Loading dialog with a jumping indicator, an optional title and content, and a confirm button.
 * initViews looks up five views and checks each for null before use. It sets confirm text only
 * when the text is non-empty, and shows a non-empty title or content while hiding an empty one
 * with GONE. It then starts and shows the indicator, keeps the confirm button INVISIBLE, and turns
 * off cancel-on-outside-touch. That last step overrides the true value DialogBase sets just before
 * initViews.
 */
package com.caldazo.walkr.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeLoadingJumpView;
import com.caldazo.walkr.theme.ThemeTextView;

import unnamed.DialogClickListener;

public final class DialogLoading extends DialogBase {

    /**
     * Empty text leaves the confirm label as the layout has it but hides the title or content
     * view; the constructor sets all three empty.
     */
    public final String confirmText;
    public final String contentText;
    public final String titleText;

    public DialogLoading() {
        this.confirmText = "";
        this.titleText = "";
        this.contentText = "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_loading;
    }

    public ThemeLoadingJumpView loadingView;
    public View confirmButton;
    public ThemeTextView titleView;
    public ThemeTextView contentView;
    public ThemeTextView confirmTextView;


    @Override
    public final void initViews() {
        this.loadingView = (ThemeLoadingJumpView) getRootView().findViewById(R.id.loading_view);
        this.confirmButton = getRootView().findViewById(R.id.confirm);
        this.titleView = (ThemeTextView) getRootView().findViewById(R.id.dialog_title);
        this.contentView = (ThemeTextView) getRootView().findViewById(R.id.dialog_content);
        this.confirmTextView = (ThemeTextView) getRootView().findViewById(R.id.confirm_text);

        String text = this.confirmText;
        if (text.length() > 0) {
            TextView positive = this.confirmTextView;
            if(positive != null)
                positive.setText(text);
        }
        String text2 = this.titleText;
        // Non-empty text is set, and the view is made VISIBLE explicitly rather than relying on
        // the layout.
        if (text2.length() > 0) {
            ThemeTextView themeTextView = this.titleView;
            if(themeTextView != null)
                themeTextView.setText(text2);
            View titleView = this.titleView;
            if(titleView != null)
                titleView.setVisibility(View.VISIBLE);
        } else {
            // With the constructor's empty titleText this branch runs, so the title takes no
            // space.
            ThemeTextView themeTextView = this.titleView;
            if(themeTextView != null)
                themeTextView.setVisibility(View.GONE);
        }
        String text3 = this.contentText;
        if (text3.length() > 0) {
            ThemeTextView themeTextView = this.contentView;
            if(themeTextView != null)
                themeTextView.setText(text3);
            View contentView = this.contentView;
            if(contentView != null)
                contentView.setVisibility(View.VISIBLE);
        } else {
            // An empty contentText likewise removes the content view from the layout.
            ThemeTextView themeTextView =this.contentView;
            if(themeTextView != null)
                themeTextView.setVisibility(View.GONE);
        }
        View view2 = this.confirmButton;
        if (view2 != null)
            view2.setOnClickListener(new DialogClickListener(this, 2));
        ThemeLoadingJumpView themeLoadingJumpView = this.loadingView;
        if (themeLoadingJumpView != null)
            themeLoadingJumpView.startJumping();
        // DialogBase.onViewCreated set this to true before calling initViews, so this later call
        // wins and a tap outside does not close the dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        View confirm = this.confirmButton;
        // INVISIBLE hides the confirm button but keeps its space, so the layout does not
        // shift.
        if (confirm != null) {
            confirm.setVisibility(View.INVISIBLE);
        }
        // The indicator is started again here before being made VISIBLE.
        ThemeLoadingJumpView jumpView = this.loadingView;
        if (jumpView != null) {
            jumpView.startJumping();
        }
        View loading = this.loadingView;
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        // The dialog is fetched again, and outside-touch cancelling is left off at the end of
        // setup.
        Dialog shownDialog = getDialog();
        if (shownDialog != null) {
            shownDialog.setCanceledOnTouchOutside(false);
        }
    }
}

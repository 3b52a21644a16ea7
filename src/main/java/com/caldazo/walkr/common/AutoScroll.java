/*
 * A Runnable built with the activity and a kind; running it calls the activity's scrollToNextPage,
 * which does the paging.
 */
package com.caldazo.walkr.common;

/**
 * UpgradeActivity's auto-scroll, posted 3 s after the screen opens (kind 0) and 3 s after each
 * scroll (kind 1): both move the pager on to the next screenshot.
 */
public final class AutoScroll implements Runnable {
    public final UpgradeActivity activity;
    public final int kind;

    public AutoScroll(UpgradeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.scrollToNextPage();
    }
}

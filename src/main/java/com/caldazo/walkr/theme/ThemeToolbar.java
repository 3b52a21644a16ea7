package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldazo.walkr.R;

import unnamed.ClickAction;

/**
 * Toolbar that inflates layout_toolbar into itself. Only the back button gets a click handler;
 * setup shows a title and may replace that handler.
 */
public final class ThemeToolbar extends RelativeLayout {

    public ThemeToolbar(@NonNull Context context) {
        this(context, null);
    }

    public ThemeToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, true);

        final ClickAction onClick = new ClickAction(8);
        findViewById(R.id.menu_back).setOnClickListener(onClick);
        // The three menu slots are hidden and take no layout space.
        findViewById(R.id.menu_1).setVisibility(View.GONE);
        findViewById(R.id.menu_2).setVisibility(View.GONE);
        findViewById(R.id.menu_3).setVisibility(View.GONE);
    }

    /**
     * Shows the tab's title; a back listener, where given, replaces the default one (finish).
     */
    public final void setup(@Nullable View.OnClickListener back, @NonNull Tab tab) {
        if (back != null) {
            findViewById(R.id.menu_back).setOnClickListener(back);
        }
        ((TextView) findViewById(R.id.title)).setText(tab.title);
    }

    /** What the toolbar shows: a title. */
    public static final class Tab {
        public final String title;

        public Tab(String title) {
            this.title = title;
        }
    }
}

/*
 * The constructor applies the dialog style, sets the layout and then wires the two buttons if the
 * layout has them. Clicks go through the listener field, which is read at click time, so
 * setListener may come after construction.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.caldazo.walkr.R;

import org.jetbrains.annotations.NotNull;

/**
 * A dialog showing one layout on the theme's dialog style; the layout's themed views take the
 * theme colours. Its button_positive and button_negative call the listener; the negative button
 * shows only when showNegative is set.
 */
public class ThemeDialog extends AppCompatDialog {

    public interface Listener {
        void onPositive();

        void onNegative();
    }

    private Listener listener;

    public ThemeDialog(Context context, int layoutId, boolean cancelable, boolean showNegative) {
        super(context, R.style.theme_dialog);
        // The content must be set before the lookups below, or they find nothing and the buttons
        // stay unwired.
        setContentView(layoutId);
        setCancelable(cancelable);
        View positive = findViewById(R.id.button_positive);
        if (positive != null) {
            // Nothing here dismisses the dialog, so a listener that should close it must call
            // dismiss. With no listener set, a click does nothing.
            positive.setOnClickListener(v -> {
                if (listener != null) listener.onPositive();
            });
        }
        View negative = findViewById(R.id.button_negative);
        if (negative != null) {
            negative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
            negative.setOnClickListener(v -> {
                if (listener != null) listener.onNegative();
            });
        }
    }

    /**
     * A view of the dialog's layout, which the caller knows is there.
     */
    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    @NotNull
    public <T extends View> T findViewById(int id) {
        // The annotation only lets Kotlin callers skip null checks. super still returns null for
        // an absent id, which the constructor's checks allow for.
        return super.findViewById(id);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }
}

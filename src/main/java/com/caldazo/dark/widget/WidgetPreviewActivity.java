/*
 * Supplies the base preview screen with two entries, one each for the 1x1 and 4x2 filter widgets.
 * Each entry has a localized title, a preview drawable, and a pair of numbers that match the size
 * in the widget's name.
 */
package com.caldazo.dark.widget;

import androidx.annotation.NonNull;

import com.caldazo.dark.R$drawable;
import com.caldazo.dark.R$string;
import com.caldazo.walkr.widget.WidgetPreviewBaseActivity;

import java.util.Arrays;
import java.util.List;

import unnamed.PreviewItem;

public final class WidgetPreviewActivity extends WidgetPreviewBaseActivity {
    @NonNull
    @Override
    public final List<PreviewItem> getPreviewItems() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(
                new PreviewItem(
                        getString(R$string.widget_preview_filter_1x1),
                        R$drawable.preview_1x1,
                        1,
                        1
                ),
                new PreviewItem(
                        getString(R$string.widget_preview_filter_4x2),
                        R$drawable.preview_4x2,
                        4,
                        2
                )
        );
    }
}

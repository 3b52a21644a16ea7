/*
 * Grid layout manager built with a null context and one span.
 */
package com.caldazo.walkr.common;

import androidx.recyclerview.widget.GridLayoutManager;

public class MixedLayoutManager extends GridLayoutManager {
    protected MixedLayoutManager() {
        super(null, 1);
    }
}

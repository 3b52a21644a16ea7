package com.caldazo.walkr.mulittype;

import androidx.recyclerview.widget.GridLayoutManager;

public class MixedLayoutManager extends GridLayoutManager {
    protected MixedLayoutManager() {
        // The grid manager reads no context for a plain span count; one span is the least it takes.
        super(null, 1);
    }
}

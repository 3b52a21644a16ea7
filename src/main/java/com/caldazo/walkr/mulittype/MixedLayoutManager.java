package com.caldazo.walkr.mulittype;

import androidx.recyclerview.widget.GridLayoutManager;

public class MixedLayoutManager extends GridLayoutManager {
    protected MixedLayoutManager() {
        // Hands a null context and attributes and zero style values to the grid manager.
        super(null, null, 0, 0);
    }
}

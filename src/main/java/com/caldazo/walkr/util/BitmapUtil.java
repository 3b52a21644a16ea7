/*
 * Decodes a drawable resource with BitmapFactory's default options. It returns null when the
 * resource can't be decoded as a bitmap, for example a vector drawable.
 */
package com.caldazo.walkr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The bitmap of a drawable resource.
     */
    public static Bitmap fromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}

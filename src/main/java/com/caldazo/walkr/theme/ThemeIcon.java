/*
 * Shows an image, from a resource id or a bitmap, either untinted or tinted to a theme color or a
 * fixed color. Every setter stores its value and calls updateImage, which picks the color, reuses
 * a tinted copy from bitmapCache or builds one by drawing the source through a
 * LightingColorFilter, and then shows it. Changing the source clears the cache, but changing the
 * color does not, since the cache is keyed by color. Theme toggles reach updateImage through
 * onToggled once the constructor has registered with ThemeManager.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldazo.walkr.R;

import unnamed.OnToggleListener;
import unnamed.ThemeManager;

public class ThemeIcon extends AppCompatImageView implements OnToggleListener {

    // -1 shows the image untinted
    public int colorMode;
    /**
     * Created lazily on the first tint and reused afterward; its color filter and alpha are reset
     * for each tint.
     */
    public Paint paint;

    // -1024 means no fixed color: the theme color of colorMode is used
    public int fixedColor = -1024;

    // tinted bitmaps keyed by tint color
    public final SparseArray<Bitmap> bitmapCache;
    /**
     * Bitmap source, used only while imageResId is 0.
     */
    public Bitmap bitmap;
    public int imageResId;

    public ThemeIcon(Context context) {
        this(context, null);
    }

    public ThemeIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must exist before the setters below, since each of them runs updateImage.
        this.bitmapCache = new SparseArray<>();
        ThemeManager.addListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeIcon, 0, 0);
        // Each setter redraws, so with no source yet the first two only clear the drawable; the
        // image is built once the resource id is set.
        this.setColorMode(typedArray.getInteger(R.styleable.ThemeIcon_color_mode, 5));
        this.setFixedColor(typedArray.getColor(R.styleable.ThemeIcon_fixed_color, -1024));
        this.setImageResId(typedArray.getResourceId(R.styleable.ThemeIcon_src_image, 0));
        typedArray.recycle();
    }

    @Override
    public void onToggled(boolean isDark) {
        this.updateImage();
    }

    public final void updateImage() {
        // With neither source set, the view is cleared.
        if (this.imageResId == 0 && this.bitmap == null) {
            this.setImageDrawable(null);
        } else {
            int color;
            if (this.colorMode == -1) {
                // Untinted mode prefers the resource over the bitmap.
                if (this.imageResId != 0) {
                    this.setImageResource(this.imageResId);
                } else if (this.bitmap != null) {
                    this.setImageBitmap(this.bitmap);
                }
            } else {
                color = ThemeManager.getThemeColor(this.colorMode);
                // A fixed color overrides the theme color, so here colorMode matters only for
                // whether it is -1.
                if (this.fixedColor != -1024) {
                    color = this.fixedColor;
                }

                Bitmap bitmap = this.bitmapCache.get(color);
                if (bitmap != null) {
                    this.setImageBitmap(bitmap);
                } else {
                    // A nonzero resource id wins over the bitmap, and it is decoded again on each
                    // cache miss.
                    Bitmap sourceBitmap = this.bitmap;

                    if (this.imageResId != 0) {
                        sourceBitmap = null;
                        try {
                            sourceBitmap = BitmapFactory.decodeResource(this.getResources(), this.imageResId);
                        } catch (Throwable e) {
                            // an undecodable resource leaves no image
                        }
                    }

                    // If decoding or tinting fails, nothing is set and the view keeps whatever
                    // image it showed before.
                    if (sourceBitmap != null) {
                        if (sourceBitmap.getWidth() > 0 && sourceBitmap.getHeight() > 0) {
                            try {
                                bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                // Multiplies each source RGB channel by the color's channel and
                                // adds nothing: a white pixel becomes the color's RGB and black
                                // stays black, while the source alpha is kept and then scaled by
                                // the paint alpha.
                                LightingColorFilter colorFilter = new LightingColorFilter(color, 0);

                                if (this.paint == null) {
                                    Paint newPaint = new Paint();
                                    newPaint.setAntiAlias(true);
                                    newPaint.setFilterBitmap(true);
                                    newPaint.setDither(true);
                                    this.paint = newPaint;
                                }

                                this.paint.setColorFilter(colorFilter);
                                this.paint.setAlpha(Color.alpha(color));
                                canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, this.paint);
                            } catch (Throwable e) {
                                // tinting failures are ignored
                            }
                        }

                        if (bitmap != null) {
                            this.setImageBitmap(bitmap);
                            // Cached under its color, so switching back to that color later skips
                            // decoding.
                            this.bitmapCache.put(color, bitmap);
                        }
                    }
                }
            }
        }
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }


    public final int getColorMode() {
        return this.colorMode;
    }

    public final int getFixedColor() {
        return this.fixedColor;
    }

    public final int getImageResId() {
        return this.imageResId;
    }

    public final void setBitmap(Bitmap value) {
        this.bitmap = value;
        // The cached tints were made from the old source, so they are dropped.
        this.bitmapCache.clear();
        this.updateImage();
    }

    public final void setColorMode(int value) {
        this.colorMode = value;
        this.updateImage();
    }

    public final void setFixedColor(int value) {
        this.fixedColor = value;
        this.updateImage();
    }

    public final void setImageResId(int value) {
        this.imageResId = value;
        this.bitmapCache.clear();
        this.updateImage();
    }
}

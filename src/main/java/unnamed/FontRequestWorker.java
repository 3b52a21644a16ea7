/*
 * Wraps a font-provider request for the emoji font loader. fetchFonts runs the provider query and
 * turns every failure into a RuntimeException: a missing provider, a non-OK status or an empty
 * font list. callback is the reporting target, and finish() nulls it under lock. Code that reads
 * callback while holding the same lock sees either the live callback or null after finish.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Loads the emoji font from a font provider (emoji2 FontRequestEmojiCompatConfig's loader).
 * RunnableTask case 9 does the loading and reports to callback, which finish() clears.
 */
public final class FontRequestWorker {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public MetadataLoadCallback callback;

    public FontRequestWorker(Context context, FontRequest request, MetadataLoadCallback callback) {
        // Keeps the application context rather than the caller's, so this loader does not hold an
        // activity alive.
        this.context = context.getApplicationContext();
        this.request = request;
        this.callback = callback;
    }

    /** Asks the provider for the font and returns its first entry; throws when there is none. */
    public FontsContractCompat.FontInfo fetchFonts() {
        FontsContractCompat.FontFamilyResult result;
        try {
            // The null argument is the CancellationSignal, so the query cannot be cancelled once
            // started. It blocks the calling thread until the provider answers.
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font of the family is used; any further entries are ignored.
        return fonts[0];
    }

    /** Ends the load: no further result reaches the callback. */
    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}

/*
 * Immutable pairing of an emoji typeface with the buffer that holds its metadata list.
 */
package unnamed;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/**
 * The emoji font and its metadata list (emoji2 MetadataRepo).
 */
public final class EmojiMetadata {
    public final Typeface typeface;
    /** The metadata list found by MetadataListReader, positioned at its start. */
    public final ByteBuffer metadataList;

    public EmojiMetadata(Typeface typeface, ByteBuffer metadataList) {
        this.typeface = typeface;
        // The buffer reference is stored as given, so its position is shared with whoever passed
        // it in.
        this.metadataList = metadataList;
    }
}

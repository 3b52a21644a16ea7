/*
 * Result callback of the metadata load: onLoaded receives the metadata, and onFailed receives the
 * error that stopped the load.
 */
package unnamed;

/**
 * Receives the result of loading the emoji metadata (emoji2 MetadataRepoLoaderCallback).
 */
public abstract class MetadataLoadCallback {
    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable error);
}

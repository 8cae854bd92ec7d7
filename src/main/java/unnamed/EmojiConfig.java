/*
 * Holds the FontMetadataLoader given at construction; the reference never changes.
 */
package unnamed;

/** Emoji setup: the loader of its font metadata. */
public final class EmojiConfig {
    public final FontMetadataLoader loader;

    public EmojiConfig(FontMetadataLoader loader) {
        this.loader = loader;
    }
}

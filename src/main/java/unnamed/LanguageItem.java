/*
 * A mutable pair; code doubles as the key of the sheet's row cache.
 */
package unnamed;

/**
 * One entry of the language sheet: the language code and the label shown for it.
 */
public final class LanguageItem {
    public String code;
    public String label;
}

/*
 * getFlag tests bit 0 alone, so flags 3 gives true and flags 2 gives false.
 */
package unnamed;

/**
 * UI configuration handed to ThemeManager at application start; its flags value holds the
 * settings bits, of which bit 0 is the flag ThemeManager keeps.
 */
public final class AppConfig {
    public final int flags;

    public AppConfig(int flags) {
        this.flags = flags;
    }

    public boolean getFlag() {
        return (flags & 1) != 0;
    }
}

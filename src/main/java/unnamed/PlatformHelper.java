/*
 * Picks one Platform at class initialization: LegacyPlatform when the known SDK level is below 34,
 * otherwise ModernPlatform.
 */
package unnamed;

public abstract class PlatformHelper {
    
    
    public static final Platform platform;
    
    static {
        
        final Integer sdkInt = BuildInfo.sdkInt;
        
        // A null sdkInt also selects ModernPlatform.
        if (sdkInt != null && sdkInt.intValue() < 34)
            platform = new LegacyPlatform();
            
        else platform = new ModernPlatform();
        
    }
    
    
    public PlatformHelper() {
    }
    
    public PlatformHelper(final int i) {
    }
    
    
}

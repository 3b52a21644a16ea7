package unnamed;

import android.graphics.Color;

public abstract class ColorConstants {


    /*
      Alpha component of the color 0x99000000.
     */
    public static final int scrimAlpha = Color.alpha(0x99000000);


}

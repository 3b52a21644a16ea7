/*
 * Click handler for one colour swatch in a PopThemeColor: it checks the swatch chosen by
 * colorIndex, passes a number to the popup's listener and then schedules the popup's dismissal.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.caldazo.walkr.popup.PopThemeColor;

public final class ThemeColorClickListener implements View.OnClickListener {
    public final PopThemeColor popup;
    public final int colorIndex;

    public ThemeColorClickListener(PopThemeColor popThemeColor, int i) {
        this.colorIndex = i;
        this.popup = popThemeColor;
    }

    @Override
    public final void onClick(View view) {
        // Numbers sent per index: 0 purple 4, 1 red 5 (this default), 2 green 0, 3 blue 1, 4
        // yellow 2, and any other index orange 3.
        int value = 5;
        switch (colorIndex) {
            case 0:
                value = 4;
                popup.getThemePurple().setCheck(true);
                Function1 listener = popup.listener;
                // In every branch the listener is called before dismissal is scheduled.
                listener.invoke(value);
                popup.scheduleDismiss();
                return;
            case 1:
                popup.getThemeRed().setCheck(true);
                listener = popup.listener;
                listener.invoke(value);
                popup.scheduleDismiss();
                return;
            case 2:
                popup.getThemeGreen().setCheck(true);
                listener = popup.listener;
                value = 0;
                listener.invoke(value);
                popup.scheduleDismiss();
                return;
            case 3:
                popup.getThemeBlue().setCheck(true);
                listener = popup.listener;
                value = 1;
                listener.invoke(value);
                popup.scheduleDismiss();
                return;
            case 4:
                popup.getThemeYellow().setCheck(true);
                listener = popup.listener;
                value = 2;
                listener.invoke(value);
                popup.scheduleDismiss();
                break;
            // Any index outside 0 to 4, including a negative one, selects orange.
            default:
                popup.getThemeOrange().setCheck(true);
                popup.listener.invoke(3);
                popup.scheduleDismiss();
        }
    }
}

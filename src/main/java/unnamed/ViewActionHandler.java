/*
 * Function1 whose behavior depends on its mode. Mode 0 casts the argument to AbstractDispatcher or
 * returns null, and mode 1 does nothing. Mode 2 returns a random boxed int, mode 3 opens
 * WidgetPreviewActivity from the view's context, and any other mode opens a mail app chooser.
 * Modes 1, 3 and the default return Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.caldazo.dark.widget.WidgetPreviewActivity;

public final class ViewActionHandler implements Function1 {
    public final int mode;
    public ViewActionHandler(int i) {
        mode = i;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                if (!(obj instanceof AbstractDispatcher)) {
                    return null;
                }
                return (AbstractDispatcher) obj;
            case 1:
                break;
            case 2:
                // nextInt gives 0 to 2147418111, and adding 65536 gives 65536 to 2147483647, so
                // the result never overflows and never falls below 65536.
                return PlatformHelper.platform.getRandom().nextInt(2147418112) + 65536;
            case 3:
                View view2 = (View) obj;
                // A null argument throws NullPointerException here, before any activity is
                // started.
                view2.getClass();
                view2.getContext().startActivity(new Intent(view2.getContext(), WidgetPreviewActivity.class));
                break;
            default:
                View view3 = (View) obj;
                Context context = view3.getContext();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // If starting the chooser throws, a short toast is shown and Unit.INSTANCE is
                // still returned.
                try {
                    context.startActivity(Intent.createChooser(intent, "Select the mail app to send"));
                    break;
                } catch (Exception e) {
                    Toast.makeText(context, "Mail app not found", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Runs one of two deferred actions when invoked. One passes every entry of a popup menu to the
 * menu's listener. The other schedules a RunnableTask on a view host's view after one second.
 */
package unnamed;

import kotlin.Unit;
import com.caldazo.walkr.popup.PopMenu;

import java.util.ArrayList;

/**
 * kind picks both the action and the payload type: 0 expects a PopMenu, any other value a
 * DelayedViewHost. A mismatched payload throws ClassCastException.
 */
public final class DelayedMenuTask implements DismissListener {
   public final int kind;
   public final Object payload;

   public DelayedMenuTask(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            PopMenu menu = (PopMenu)payload;
            // Every adapter item is unwrapped to its MenuEntry payload in adapter order, with no
            // filtering, so a menu with three items reports all three.
            ArrayList selected = new ArrayList();
            ArrayList entries = menu.adapter.items;
            int size = entries.size();

            for (int index = 0; index < size; index++) {
               selected.add((MenuEntry)((MenuWrapper)entries.get(index)).payload);
            }

            menu.getListener().onItemsSelected(selected, menu);
            return Unit.INSTANCE;
         default:
            DelayedViewHost host = (DelayedViewHost)payload;
            // The task runs on the view's message queue 1000 ms later rather than now, with code
            // 23 and the host passed to RunnableTask.
            host.getView().postDelayed(new RunnableTask(23, host), 1000L);
            return Unit.INSTANCE;
      }
   }
}

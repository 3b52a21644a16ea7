/*
 * Each invoke calls findViewById on the activity again and returns that view, or null when the id
 * is not in the current layout; nothing is cached here. Any kind outside 0 to 8, negatives
 * included, falls to the default branch, which builds a SwipeLayout with the activity as both
 * constructor arguments.
 */
package unnamed;

import android.app.Activity;

import com.caldazo.walkr.R;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view lookups of the swipe and growth screens; kind picks the view. 0-6 are the views of
 * activity_swipe (recycler view, corner layout, back button, overlay, header, footer and content
 * containers), 7 and 8 the recycler view and content of activity_growth_app, 9 the layout that
 * carries the growth screen.
 */
public final class ViewLookup implements Function0 {
    public final Activity activity;
    public final int kind;

    public ViewLookup(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.findViewById(R.id.swipe_list);
            case 1:
                return activity.findViewById(R.id.swipe_content);
            case 2:
                return activity.findViewById(R.id.swipe_background);
            case 3:
                return activity.findViewById(R.id.swipe_content_bg);
            case 4:
                return activity.findViewById(R.id.header_bg);
            case 5:
                return activity.findViewById(R.id.footer_bg);
            case 6:
                return activity.findViewById(R.id.content_container);
            case 7:
                return activity.findViewById(R.id.recycler_view);
            case 8:
                return activity.findViewById(R.id.content);
            // Every call that reaches this branch makes a fresh SwipeLayout, so two invokes with
            // kind 9 return two different layouts.
            default:
                return new SwipeLayout(activity, activity);
        }
    }
}

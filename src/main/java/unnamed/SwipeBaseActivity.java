/*
 * Base activity that places subclass content inside a SwipeLayout filled from activity_swipe.
 * Subclasses choose optional content, header and footer layouts and a content margin by overriding
 * getters, where -1 means none. onCreate builds the view tree, sets orientation-dependent margins,
 * wires the back button and the back dispatcher, and then calls onLayoutReady and then
 * onSetupComplete. onResume posts an entry task while entered is false. startExitAnimation runs a
 * one-shot slide-out guarded by the animating flag.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeCornerLayout;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.view.WRecyclerView;

public abstract class SwipeBaseActivity extends BaseThemeActivity {
    public static final int NONE = 0;
    public SwipeLayout swipeLayout;
    /**
     * Set when the exit animation starts. While it is true, further calls to startExitAnimation
     * return at once.
     */
    public boolean animating;
    /**
     * When true, onResume skips posting the entry task.
     */
    public boolean entered;
    public final int contentLayoutId;
    public final int headerLayoutId;
    public final int footerLayoutId;
    public final boolean swipeEnabled;
    /**
     * The window slides with the swipe layout, so the screen uses the theme without window
     * animations.
     */
    public final int themeStyle = R.style.Walkr_Theme_NoAnimation;
    public final LazyView recyclerViewHolder;
    public final LazyView cornerLayoutHolder;
    public final LazyView backButtonHolder;
    public final LazyView overlayHolder;
    public final LazyView headerContainerHolder;
    public final LazyView footerContainerHolder;
    public final LazyView contentContainerHolder;

    public SwipeBaseActivity() {
        // -1 marks "no layout". The getters return these values unless a subclass overrides them,
        // and onCreate compares each result with -1.
        this.contentLayoutId = -1;
        this.headerLayoutId = -1;
        this.footerLayoutId = -1;
        this.swipeEnabled = true;
        // Views of activity_swipe, resolved on first access
        this.recyclerViewHolder = new LazyView(new ViewLookup(this, 0));
        this.cornerLayoutHolder = new LazyView(new ViewLookup(this, 1));
        this.backButtonHolder = new LazyView(new ViewLookup(this, 2));
        this.overlayHolder = new LazyView(new ViewLookup(this, 3));
        this.headerContainerHolder = new LazyView(new ViewLookup(this, 4));
        this.footerContainerHolder = new LazyView(new ViewLookup(this, 5));
        this.contentContainerHolder = new LazyView(new ViewLookup(this, 6));
    }

    public int getContentLayout() {
        return this.contentLayoutId;
    }

    public int getFooterLayout() {
        return this.footerLayoutId;
    }

    public int getHeaderLayout() {
        return this.headerLayoutId;
    }

    /**
     * -1 keeps the XML margins. Any other value is applied to all four sides of both the content
     * container and the recycler view.
     */
    public int getContentMargin() {
        return -1;
    }

    public final int getThemeStyle() {
        return this.themeStyle;
    }

    @Override
    public final boolean isEdgeToEdge() {
        // Only landscape draws edge to edge.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final boolean isTranslucent() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The swipe layout fills the content group, and activity_swipe is inflated into it with
        // attachToRoot true, so the lazily looked-up views live under it.
        this.swipeLayout = new SwipeLayout(this, this);
        // Starts INVISIBLE. Unlike GONE, the view is still measured and laid out.
        this.swipeLayout.setVisibility(View.INVISIBLE);
        getContentGroup().addView(this.swipeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(this).inflate(R.layout.activity_swipe, this.swipeLayout, true);
        // Portrait only. Landscape keeps the corner layout's top margin from the XML.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The cast requires the corner layout's params to be MarginLayoutParams.
            // setLayoutParams is called again so the changed margin takes effect.
            ViewGroup.LayoutParams layoutParams = getCornerLayout().getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = getDefaultTopMargin();
            getCornerLayout().setLayoutParams(marginLayoutParams);
        }
        // A content layout replaces the recycler view (GONE). Without one, the recycler view
        // stays VISIBLE.
        if (getContentLayout() != -1) {
            // The content layout is attached directly to the content container.
            LayoutInflater.from(this).inflate(getContentLayout(), getContentContainer(), true);
            getRecyclerView().setVisibility(View.GONE);
        } else {
            getRecyclerView().setVisibility(View.VISIBLE);
        }
        if (getHeaderLayout() != -1) {
            // The header is inflated without attaching, using the header view as parent for its
            // layout params. It is then added once its container has been made visible. The footer
            // below follows the same steps.
            ViewGroup viewGroup = (ViewGroup) getContentGroup().findViewById(R.id.header);
            View header = DimensionUtils.inflate(viewGroup, getHeaderLayout(), viewGroup, false);
            ((ThemeRectRelativeLayout) this.headerContainerHolder.getValue()).setVisibility(View.VISIBLE);
            viewGroup.addView(header);
        }
        if (getFooterLayout() != -1) {
            ViewGroup viewGroup2 = (ViewGroup) getContentGroup().findViewById(R.id.footer);
            View footer = DimensionUtils.inflate(viewGroup2, getFooterLayout(), viewGroup2, false);
            ((ThemeRectRelativeLayout) this.footerContainerHolder.getValue()).setVisibility(View.VISIBLE);
            viewGroup2.addView(footer);
        }
        getBackButton().setOnClickListener(new ViewClickListener(14, this));
        int contentMargin = getContentMargin();
        if (contentMargin != -1) {
            ViewGroup.LayoutParams layoutParams2 = getContentContainer().getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
            marginLayoutParams2.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
            getContentContainer().setLayoutParams(marginLayoutParams2);
            ViewGroup.LayoutParams layoutParams3 = getRecyclerView().getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams3;
            marginLayoutParams3.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
            getRecyclerView().setLayoutParams(marginLayoutParams3);
        }
        // The callback is registered with this activity as lifecycle owner, so it only receives
        // back presses while the activity is in a suitable lifecycle state.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 3));
        // These hooks run only after every view, margin and listener above is in place.
        onLayoutReady();
        onSetupComplete();
    }

    public void onLayoutReady() {
    }

    public void onSetupComplete() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.entered) {
            return;
        }
        // post defers the entry task to the content group's message queue, so it runs after
        // onResume returns. It is posted again on each resume until entered is true.
        getContentGroup().post(new RunnableTask(25, this));
    }

    public int getDefaultTopMargin() {
        // Returns 0 when a content layout is used. Otherwise 180f in unit 1, converted to pixels
        // by toPixelsInt.
        if (getContentLayout() != -1) {
            return 0;
        }
        return DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 180.0f);
    }

    public final RelativeLayout getContentContainer() {
        return (RelativeLayout) this.contentContainerHolder.getValue();
    }

    public final ThemeCornerLayout getCornerLayout() {
        return (ThemeCornerLayout) this.cornerLayoutHolder.getValue();
    }

    public final WRecyclerView getRecyclerView() {
        return (WRecyclerView) this.recyclerViewHolder.getValue();
    }

    public final View getBackButton() {
        return (View) this.backButtonHolder.getValue();
    }

    /**
     * The animator runs from 1 to 0 over 400 ms with deceleration. The value i is handed to the
     * update listener, and SwipeEndListener receives the end of the animation.
     */
    public final void startExitAnimation(int i) {
        if (this.animating) {
            return;
        }
        this.animating = true;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        ofFloat.setDuration(400L);
        // Portrait and landscape slide out along different axes
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ofFloat.addUpdateListener(new SwipeUpdateListener(this, i, 0));
        } else {
            ofFloat.addUpdateListener(new SwipeUpdateListener(this, i, 1));
        }
        ofFloat.addListener(new SwipeEndListener(this, 1));
        ofFloat.start();
    }
}

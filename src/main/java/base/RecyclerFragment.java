/*
 * Subclasses supply the adapter and their own setup. initViews, which is final so its order can't
 * change, creates the adapter, sets it on the layout's recycler_view, and only then calls initView
 * and initData, so both may rely on getAdapter. Before initViews runs, getAdapter returns null.
 */
package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.base.BaseFragment;
import com.caldazo.walkr.view.WRecyclerView;

/**
 * A fragment around one list (recycler_view in its layout): the adapter is created and set before
 * initView and initData run.
 */
public abstract class RecyclerFragment extends BaseFragment {
    private WRecyclerView.Adapter adapter;

    public abstract WRecyclerView.Adapter createAdapter();

    public abstract void initView();

    public abstract void initData();

    public final WRecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public final View getRootView() {
        return rootView;
    }

    @Override
    public final void initViews() {
        adapter = createAdapter();
        // The layout must contain recycler_view; otherwise this gives null and setAdapter throws.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        initView();
        initData();
    }
}

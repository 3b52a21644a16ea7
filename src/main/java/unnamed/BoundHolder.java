/*
 * Wraps one item view and the presenter that fills it; setPresenter links the two both ways
 * through host. bind must come after setPresenter, because binding is null until then.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of a multitype list row: it keeps the item view and binds each row through
 * its presenter (binding).
 */
public final class BoundHolder extends RecyclerView.ViewHolder {
    public final View view;
    public ViewHolderBase binding;

    public BoundHolder(View view) {
        super(view);
        this.view = view;
    }

    public final void setPresenter(ViewHolderBase presenter) {
        this.binding = presenter;
        presenter.host = this;
    }

    public final void bind(MenuWrapper data) {
        binding.bind(data);
    }

    /**
     * The activity the item view was inflated in.
     */
    public final AppCompatActivity getActivity() {
        // Walks down the ContextWrapper chain; a context that is neither an AppCompatActivity nor
        // a ContextWrapper makes the cast throw.
        Context context = view.getContext();
        while (!(context instanceof AppCompatActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (AppCompatActivity) context;
    }
}

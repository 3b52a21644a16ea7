/*
 * Finishes a SearchView transition on a SearchBarHolder2. run updates the holder's state helper
 * and sets the view's final transition state. It then clears the holder's current token only while
 * that token is still the one this transition was built with.
 */
package unnamed;

import com.google.android.material.search.SearchView;

/** Completes showing (action 0) or hiding (any other action) of a SearchView. */
public final class SearchTransition {
	public final int action;
	public final SearchBarHolder2 holder;
	public final SearchToken target;

	public final void run() {
		final int action;

		action = this.action;
		SearchToken target;

		target = this.target;
		final SearchBarHolder2 holder;

		holder = this.holder;
		switch (action) {
		case 0: {
			holder.stateHelper.setShown(true);
			final SearchView shownSearchView;

			shownSearchView = holder.searchView;
			// i() is called only when f() returns false.
			if (!shownSearchView.f()) {
				shownSearchView.i();
			}

			shownSearchView.setTransitionState(SearchTransitionState.SHOWN);
			// The identity check leaves alone a token that a later transition has already put in
			// place.
			if (holder.currentToken == target) {
				holder.currentToken = null;
			}
		}
			;

			break;

		default: {
			holder.stateHelper.setShown(false);
			// The overlay is set to GONE (8) before the view's state changes to HIDDEN.
			holder.overlayView.setVisibility(8);
			final SearchView searchView;

			searchView = holder.searchView;
			if (!searchView.f()) {
				holder.inputView.clearFocus();
			}

			searchView.setTransitionState(SearchTransitionState.HIDDEN);
			if (holder.currentToken == target) {
				holder.currentToken = null;
			}
			;

			return;
		}
		}
	}

	public SearchTransition(final SearchBarHolder2 searchBarHolder, final SearchToken searchToken, final int n) {
		super();
		this.action = n;
		this.holder = searchBarHolder;
		this.target = searchToken;
	}
}

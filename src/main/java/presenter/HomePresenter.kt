/*
 * Binding only attaches the click action; the model passed in is not read.
 */
package presenter

import com.caldazo.walkr.presenter.Presenter
import model.ItemModel
import unnamed.ClickAction

/**
 * Leaves the sound screen for the one that started it, as the toolbar's back button does.
 */
class HomePresenter : Presenter() {
    override fun bind(model: ItemModel) {
        view.setOnClickListener(ClickAction(8))
    }
}

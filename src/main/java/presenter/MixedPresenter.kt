/*
 * The model is not read; each click starts a new saved-mix activity from the host's context.
 */
package presenter

import android.content.Intent
import com.caldazo.sound.activity.MixedActivity
import com.caldazo.walkr.presenter.Presenter
import model.ItemModel

/**
 * Opens the saved-mix grid.
 */
class MixedPresenter : Presenter() {
    override fun bind(model: ItemModel) {
        view.setOnClickListener {
            host.context.startActivity(Intent(host.context, MixedActivity::class.java))
        }
    }
}

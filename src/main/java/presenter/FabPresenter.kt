/*
 * Reads the playing sounds when clicked, not when bound, so the saved mix matches what plays at
 * that moment; with nothing playing, nothing is saved.
 */
package presenter

import com.caldazo.sound.database.AppDatabase
import com.caldazo.sound.database.SoundMixed
import com.caldazo.walkr.presenter.Presenter
import manager.SoundManager
import model.ItemModel
import rx.schedulers.Schedulers

/**
 * The main button: saves the sounds playing now as a mix (named after them, each at full volume).
 */
class FabPresenter : Presenter() {
    override fun bind(model: ItemModel) {
        view.setOnClickListener {
            val playing = SoundManager.getPlaying()
            if (playing.isNotEmpty()) {
                val context = host.context
                // With rain and wind playing, files become "rain,wind" and volumes "1.0,1.0", with
                // one entry per sound in start order.
                val mixed = SoundMixed(
                    playing.joinToString(" + ") { context.getString(it.title) },
                    playing.joinToString(",") { it.file },
                    playing.joinToString(",") { "1.0" })
                // Room writes off the main thread.
                AppDatabase.getInstance().saveMixed(mixed).subscribeOn(Schedulers.io()).subscribe()
            }
        }
    }
}

/*
 * ADJUST_SAME leaves the media level as it is, and FLAG_SHOW_UI makes the system show its volume
 * panel, where the user changes the level.
 */
package presenter

import android.content.Context
import android.media.AudioManager
import com.caldazo.walkr.presenter.Presenter
import model.ItemModel

/**
 * Shows the system's media volume control.
 */
class VolumePresenter : Presenter() {
    override fun bind(model: ItemModel) {
        view.setOnClickListener {
            (host.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).adjustStreamVolume(
                AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI)
        }
    }
}

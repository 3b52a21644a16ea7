package manager

import android.content.Context
import android.media.MediaPlayer
import com.caldazo.sound.R

/**
 * The sounds and their playback on Android's MediaPlayer: each playing sound loops in its own
 * player until stopped.
 */
object SoundManager {

    /** A sound: its file name (as saved mixes store it), its title and its raw resource. */
    class Sound(val file: String, val title: Int, val raw: Int)

    private val sounds = listOf(
        Sound("rain", R.string.sound_rain, R.raw.sound_rain),
        Sound("wave", R.string.sound_wave, R.raw.sound_wave),
        Sound("wind", R.string.sound_wind, R.raw.sound_wind),
        Sound("fire", R.string.sound_fire, R.raw.sound_fire),
        Sound("birds", R.string.sound_birds, R.raw.sound_birds),
        Sound("stream", R.string.sound_stream, R.raw.sound_stream))

    private val players = linkedMapOf<String, MediaPlayer>()

    fun getSounds(): List<Sound> = sounds

    fun isPlaying(sound: Sound) = players.containsKey(sound.file)

    fun play(context: Context, sound: Sound) {
        if (isPlaying(sound)) return
        val player = MediaPlayer.create(context.applicationContext, sound.raw) ?: return
        player.isLooping = true
        player.start()
        players[sound.file] = player
    }

    fun stop(sound: Sound) {
        players.remove(sound.file)?.let {
            it.stop()
            it.release()
        }
    }

    /** Plays a stopped sound, stops a playing one; returns whether it plays now. */
    fun toggle(context: Context, sound: Sound): Boolean {
        if (isPlaying(sound)) stop(sound) else play(context, sound)
        return isPlaying(sound)
    }

    /** Stops every playing sound. */
    fun stopAll() {
        sounds.forEach { stop(it) }
    }
}

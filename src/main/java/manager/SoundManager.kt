/*
 * Keeps a fixed catalog of sounds and one looping MediaPlayer for each playing sound, keyed by the
 * sound's file name in an insertion-ordered map. play and stop add and remove map entries.
 * isPlaying, getPlaying and toggle only read the map, so it is the one record of what plays.
 * playMixed stops everything, then plays each file of a saved mix at its stored volume.
 */
package manager

import android.content.Context
import android.media.MediaPlayer
import com.caldazo.sound.R
import com.caldazo.sound.database.SoundMixed

/**
 * The sounds and their playback on Android's MediaPlayer: each playing sound loops in its own
 * player until stopped.
 */
object SoundManager {

    /**
     * A sound: its file name (as saved mixes store it), its title, its raw resource, and whether
     * it is locked for users who need VIP.
     */
    class Sound(val file: String, val title: Int, val raw: Int, val vip: Boolean)

    private val sounds = listOf(
        Sound("rain", R.string.sound_rain, R.raw.sound_rain, false),
        Sound("wave", R.string.sound_wave, R.raw.sound_wave, false),
        Sound("wind", R.string.sound_wind, R.raw.sound_wind, false),
        Sound("fire", R.string.sound_fire, R.raw.sound_fire, false),
        Sound("birds", R.string.sound_birds, R.raw.sound_birds, true),
        Sound("stream", R.string.sound_stream, R.raw.sound_stream, true))

    /**
     * Insertion order is start order, which getPlaying returns; a sound that is stopped and
     * started again moves to the end.
     */
    private val players = linkedMapOf<String, MediaPlayer>()

    fun getSounds(): List<Sound> = sounds

    fun isPlaying(sound: Sound) = players.containsKey(sound.file)

    /** The sounds playing now, in the order they started. */
    fun getPlaying(): List<Sound> = players.keys.mapNotNull { file -> sounds.firstOrNull { it.file == file } }

    fun play(context: Context, sound: Sound, volume: Float = 1f) {
        // A sound that is already playing keeps its player and volume, and the new volume is
        // ignored.
        if (isPlaying(sound)) return
        // When create returns null, nothing is stored, so the sound still counts as stopped.
        val player = MediaPlayer.create(context.applicationContext, sound.raw) ?: return
        player.isLooping = true
        player.setVolume(volume, volume)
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
        // The result is read back from the map, so a play that failed gives false.
        return isPlaying(sound)
    }

    /** Stops every playing sound. */
    fun stopAll() {
        sounds.forEach { stop(it) }
    }

    /** Plays a saved mix alone: its files (comma separated) at their volumes. */
    fun playMixed(context: Context, mixed: SoundMixed) {
        stopAll()
        val volumes = mixed.mixedVolumes.split(",")
        // Volumes pair with files by position. Files "rain,wind" with volumes "0.5" give rain at
        // 0.5 and wind at 1.0. A missing or non-numeric volume becomes 1, and unknown files are
        // skipped.
        mixed.mixedFiles.split(",").forEachIndexed { index, file ->
            val sound = sounds.firstOrNull { it.file == file } ?: return@forEachIndexed
            play(context, sound, volumes.getOrNull(index)?.toFloatOrNull() ?: 1f)
        }
    }
}

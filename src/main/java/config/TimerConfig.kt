/*
 * Each getter reads and each setter writes one preference key, with off, 0 and 0 as the defaults.
 * isRunning combines all three, so callers need not compare times themselves.
 */
package config

import unnamed.PreferenceHolder

/**
 * The sleep timer: whether it is on, its duration in seconds and its start time in epoch millis.
 * It is kept in the app's shared preferences, so the picker, the timer panel and the service read
 * the same timer.
 */
object TimerConfig {
    private const val KEY_ENABLED = "KEY_TIMER_ENABLED"
    private const val KEY_DURATION = "KEY_TIMER_DURATION"
    private const val KEY_START_TIME = "KEY_TIMER_START_TIME"

    fun isEnabled(): Boolean = PreferenceHolder.preferences.getBoolean(KEY_ENABLED, false)

    /**
     * apply writes to disk in the background, but reads see the new value at once.
     */
    fun setEnabled(enabled: Boolean) = PreferenceHolder.preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()

    fun getDuration(): Long = PreferenceHolder.preferences.getLong(KEY_DURATION, 0)

    fun setDuration(seconds: Long) = PreferenceHolder.preferences.edit().putLong(KEY_DURATION, seconds).apply()

    fun getStartTime(): Long = PreferenceHolder.preferences.getLong(KEY_START_TIME, 0)

    fun setStartTime(millis: Long) = PreferenceHolder.preferences.edit().putLong(KEY_START_TIME, millis).apply()

    /** On, with time left. */
    fun isRunning(): Boolean =
        isEnabled() && getDuration() * 1000 > System.currentTimeMillis() - getStartTime()
}

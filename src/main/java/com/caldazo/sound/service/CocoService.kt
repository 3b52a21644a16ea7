/*
 * Foreground service that enforces the sleep timer. Each start builds a notification that includes
 * the timer's end time (start time plus duration in seconds), goes foreground, and starts a
 * handler on the main looper that checks TimerConfig again every second. When the duration has
 * passed, the handler stops all sounds, clears the timer and stops the service. onDestroy drops
 * any pending checks.
 */
package com.caldazo.sound.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.caldazo.sound.R
import com.caldazo.walkr.util.BitmapUtil
import com.caldazo.walkr.util.NotificationUtil
import com.caldazo.walkr.util.PendingIntentUtil
import java.util.concurrent.TimeUnit
import manager.SoundManager
import config.TimerConfig

class CocoService : Service() {

  private val checkMessage: Int = 1000
  private val handler = TimerHandler(Looper.getMainLooper())

  override fun onBind(intent: Intent): IBinder {
    return LocalBinder()
  }

  override fun onDestroy() {
    super.onDestroy()
    handler.removeCallbacksAndMessages(null)
    stopForeground(true)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val title = applicationContext.resources.getString(R.string.notification_title)
    val text = applicationContext.resources.getString(R.string.notification_content)
    val notification = NotificationUtil.buildNotification(
        applicationContext,
        title,
        text,
        PendingIntentUtil.create(applicationContext, Intent("action_open_home"), 0),
        BitmapUtil.fromResource(applicationContext, R.drawable.icon_large),
        R.drawable.icon_small,
        true,
        TimerConfig.getStartTime() + TimerConfig.getDuration() * 1000
    )
    startForeground(10066, notification)

    handler.sendEmptyMessage(checkMessage)
    return super.onStartCommand(intent, flags, startId)
  }

  inner class LocalBinder : Binder()

  // Checks the sleep timer every second and stops playback once it has run out.
  private inner class TimerHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
      // If the timer is disabled, no further check is posted and the chain ends until the next
      // start.
      if (TimerConfig.isEnabled()) {
        // For example, a duration of 600 started at t0 keeps posting checks until 600000 ms have
        // passed since t0.
        if (TimerConfig.getDuration() * 1000 > System.currentTimeMillis() - TimerConfig.getStartTime()) {
          sendEmptyMessageDelayed(checkMessage, TimeUnit.SECONDS.toMillis(1))
        } else {
          SoundManager.stopAll()
          TimerConfig.setEnabled(false)
          TimerConfig.setStartTime(0)
          this@CocoService.stopSelf()
        }
      }
    }
  }
}

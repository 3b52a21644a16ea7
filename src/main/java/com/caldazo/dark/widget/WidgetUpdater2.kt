package com.caldazo.dark.widget

import android.content.Context

/**
 * Forwards every call, arguments unchanged, to the receiver's updateWidgetFilter4x2.
 */
class WidgetUpdater2(private val receiver: WidgetFilter) : (Context, Int) -> Unit {
  override fun invoke(p1: Context, p2: Int) {
    receiver.updateWidgetFilter4x2(p1, p2)
  }
}

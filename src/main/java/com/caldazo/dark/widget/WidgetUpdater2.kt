/*
 * Adapts the static 4x2 widget filter update into a (Context, widget id) callback.
 */
package com.caldazo.dark.widget

import android.content.Context
import unnamed.WidgetFilterUpdater

class WidgetUpdater2(private val receiver: WidgetFilterUpdater) : (Context, Int) -> Unit {
  override fun invoke(context: Context, widgetId: Int) {
    WidgetFilterUpdater.updateWidgetFilter4x2(context, widgetId)
  }
}

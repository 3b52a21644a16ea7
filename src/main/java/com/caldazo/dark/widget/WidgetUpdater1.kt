/*
 * Adapts the static 1x1 widget filter update into a (Context, widget id) callback.
 */
package com.caldazo.dark.widget

import android.content.Context
import unnamed.WidgetFilterUpdater

class WidgetUpdater1(private val receiver: WidgetFilterUpdater) : (Context, Int) -> Unit {
  override fun invoke(context: Context, widgetId: Int) {
    WidgetFilterUpdater.updateWidgetFilter1x1(context, widgetId)
  }
}

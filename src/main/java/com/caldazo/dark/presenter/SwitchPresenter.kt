/*
 * Toggles night mode from a single clickable view and mirrors the state in two color swatches and
 * on/off indicators. A click flips the flag in ThemeConfig and then publishes it to nightModeData.
 * The observer, not the click, redraws and notifies ThemeNotifier, so any other writer of
 * nightModeData causes the same redraw.
 */
package com.caldazo.dark.presenter

import android.view.View
import com.caldazo.walkr.theme.ThemeRectColorView
import com.caldazo.walkr.util.ProGate
import model.ModelItem
import com.caldazo.walkr.presenter.PresenterBase
import res.R
import config.ThemeConfig
import notifier.ThemeNotifier
import theme.ThemeViewModel

class SwitchPresenter : PresenterBase() {
    override fun bind(item: ModelItem?) {
        view.setOnClickListener {
            // Non-pro users get the blocking prompt, and the mode stays as it was.
            if (!ProGate.isPro(view.context)) {
                ProGate.blockIfNotPro(view.context, R.string.pro_required)
                return@setOnClickListener
            }
            ThemeConfig.getInstance().setNightMode(!ThemeConfig.getInstance().isNightMode())
            host.viewModel(ThemeViewModel::class.java).nightModeData.value =
                ThemeConfig.getInstance().isNightMode()
        }
        host.viewModel(ThemeViewModel::class.java).nightModeData.observe(host.lifecycleOwner()) {
            // The emitted value is not used; the mode is read back from ThemeConfig, which the
            // click handler has already updated.
            updateColorMode(ThemeConfig.getInstance().isNightMode())
            ThemeNotifier.getInstance().notifyChanged()
        }
    }

    /**
     * Night uses color modes 8 and 2 and shows the on indicator; day uses 5 and 9 and shows the
     * off indicator.
     */
    private fun updateColorMode(night: Boolean) {
        val warmView = view.findViewById<ThemeRectColorView>(R.id.warm_color)
        val coolView = view.findViewById<ThemeRectColorView>(R.id.cool_color)
        if (night) {
            warmView.setColorMode(8)
            coolView.setColorMode(2)
            views.find(R.id.off_indicator).setVisibility(View.INVISIBLE)
            views.find(R.id.on_indicator).setVisibility(View.VISIBLE)
        } else {
            warmView.setColorMode(5)
            coolView.setColorMode(9)
            views.find(R.id.off_indicator).setVisibility(View.VISIBLE)
            views.find(R.id.on_indicator).setVisibility(View.INVISIBLE)
        }
    }
}

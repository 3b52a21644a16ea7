/*
 * Keeps the moon icon tinted with the current theme color; on each themeData emission it ignores
 * the emitted value and reads the color afresh from ThemeConfig.
 */
package com.caldazo.dark.presenter

import com.caldazo.walkr.theme.ThemeIcon
import model.ModelItem
import com.caldazo.walkr.presenter.PresenterBase
import res.R
import config.ThemeConfig
import theme.ThemeViewModel

class MoonPresenter : PresenterBase() {
    override fun bind(model: ModelItem) {
        val imageView = view.findViewById<ThemeIcon>(R.id.moon_icon)
        host.viewModel(ThemeViewModel::class.java).themeData.observe(host.lifecycleOwner()) {
            imageView.setColor(ThemeConfig.getInstance().getColor())
        }
    }
}

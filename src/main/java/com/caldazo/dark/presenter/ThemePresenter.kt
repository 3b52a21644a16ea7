/*
 * Lets the user pick one of eight lighting themes and shows the matching color temperature label.
 * bind looks up the eight CircleCheckView options and the label, gives all options one shared
 * click listener, and calls refresh each time themeData emits. A click stores the new theme name
 * in ThemeConfig, forces night mode on and publishes both values to the view model. The themeData
 * observer then moves the check mark. The temperature row opens TemperatureActivity instead.
 */
package com.caldazo.dark.presenter

import android.content.Intent
import android.view.View
import com.caldazo.dark.activity.TemperatureActivity
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.util.ProGate
import com.caldazo.walkr.view.CircleCheckView
import com.caldazo.walkr.presenter.PresenterBase
import model.ModelItem
import res.R
import config.ThemeConfig
import notifier.ThemeNotifier
import theme.ThemeViewModel

class ThemePresenter : PresenterBase() {
    private lateinit var moon: CircleCheckView
    private lateinit var bulb: CircleCheckView
    private lateinit var fire: CircleCheckView
    private lateinit var nature: CircleCheckView
    private lateinit var dawn: CircleCheckView
    private lateinit var umbrella: CircleCheckView
    private lateinit var lamp: CircleCheckView
    private lateinit var sunCloud: CircleCheckView
    private lateinit var colorTemperature: ThemeTextView
    /**
     * Id of the checked option, written only by refresh. It starts at 0, so no option counts as
     * selected until a theme name has been matched.
     */
    private var selectedId = 0
    private val onTemperatureClickListener = View.OnClickListener {
            view: View -> openTemperatureActivity(view) }
    /**
     * One listener instance serves all eight options, so onThemeClick tells them apart by view id.
     */
    private val onThemeClickListener = View.OnClickListener {
            view: View -> onThemeClick(view) }

    override fun bind(model: ModelItem) {
        moon = view.findViewById<CircleCheckView>(R.id.theme_moon)
        bulb = view.findViewById<CircleCheckView>(R.id.theme_bulb)
        fire = view.findViewById<CircleCheckView>(R.id.theme_fire)
        nature = view.findViewById<CircleCheckView>(R.id.theme_nature)
        dawn = view.findViewById<CircleCheckView>(R.id.theme_dawn)
        umbrella = view.findViewById<CircleCheckView>(R.id.theme_umbrella)
        lamp = view.findViewById<CircleCheckView>(R.id.theme_lamp)
        sunCloud = view.findViewById<CircleCheckView>(R.id.theme_sun_cloud)
        colorTemperature = view.findViewById<ThemeTextView>(R.id.color_temperature)

        moon.setOnClickListener(onThemeClickListener)
        bulb.setOnClickListener(onThemeClickListener)
        fire.setOnClickListener(onThemeClickListener)
        nature.setOnClickListener(onThemeClickListener)
        dawn.setOnClickListener(onThemeClickListener)
        umbrella.setOnClickListener(onThemeClickListener)
        lamp.setOnClickListener(onThemeClickListener)
        sunCloud.setOnClickListener(onThemeClickListener)
        view.findViewById<View>(R.id.temperature_entry).setOnClickListener(onTemperatureClickListener)

        // Registered only after every lateinit field is assigned, because refresh touches all of
        // them.
        host.viewModel(ThemeViewModel::class.java).themeData.observe(host.lifecycleOwner()) { refresh() }
    }

    private fun refresh() {
        // All options are unchecked first so that at most one stays checked. A null theme name
        // leaves them all unchecked and keeps the old label and selectedId.
        moon.setCheck(false)
        bulb.setCheck(false)
        fire.setCheck(false)
        nature.setCheck(false)
        dawn.setCheck(false)
        umbrella.setCheck(false)
        lamp.setCheck(false)
        sunCloud.setCheck(false)
        val theme = ThemeConfig.getInstance().getThemeName() ?: return
        // A name with no branch here also leaves everything unchecked. For example, "fire" sets
        // selectedId to theme_fire, checks fire and shows "1800k" in the fire temperature color.
        when (theme) {
            "moon" -> {
                selectedId = R.id.theme_moon
                moon.setCheck(true)
                colorTemperature.setText("2900k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_moon))
            }

            "bulb" -> {
                selectedId = R.id.theme_bulb
                bulb.setCheck(true)
                colorTemperature.setText("2700k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_bulb))
            }

            "fire" -> {
                selectedId = R.id.theme_fire
                fire.setCheck(true)
                colorTemperature.setText("1800k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_fire))
            }

            "dawn" -> {
                selectedId = R.id.theme_dawn
                dawn.setCheck(true)
                colorTemperature.setText("2000k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_dawn))
            }

            "nature" -> {
                selectedId = R.id.theme_nature
                nature.setCheck(true)
                colorTemperature.setText("1900k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_nature))
            }

            "sun_cloud" -> {
                selectedId = R.id.theme_sun_cloud
                sunCloud.setCheck(true)
                colorTemperature.setText("4500k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_sun_cloud))
            }

            "umbrella" -> {
                selectedId = R.id.theme_umbrella
                umbrella.setCheck(true)
                colorTemperature.setText("3400k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_umbrella))
            }

            "lamp" -> {
                selectedId = R.id.theme_lamp
                lamp.setCheck(true)
                colorTemperature.setText("3100k")
                colorTemperature.setColor(host.activity().resources.getColor(R.color.temperature_lamp))
            }
        }
    }

    private fun onThemeClick(view: View) {
        val id = view.id
        // Tapping the option that is already checked does nothing, and the pro check is skipped
        // for it.
        if (id == selectedId) {
            return
        }
        // A true result from blockIfNotPro means the choice was refused, so nothing below runs.
        if (ProGate.blockIfNotPro(host.context(), R.string.pro_required)) {
            return
        }
        // Only the eight option ids map to names. Any other id falls through with the theme name
        // unchanged, yet night mode is still switched on below.
        when (id) {
            R.id.theme_moon -> ThemeConfig.getInstance().setThemeName("moon")
            R.id.theme_bulb -> ThemeConfig.getInstance().setThemeName("bulb")
            R.id.theme_fire -> ThemeConfig.getInstance().setThemeName("fire")
            R.id.theme_dawn -> ThemeConfig.getInstance().setThemeName("dawn")
            R.id.theme_nature -> ThemeConfig.getInstance().setThemeName("nature")
            R.id.theme_sun_cloud -> ThemeConfig.getInstance().setThemeName("sun_cloud")
            R.id.theme_umbrella -> ThemeConfig.getInstance().setThemeName("umbrella")
            R.id.theme_lamp -> ThemeConfig.getInstance().setThemeName("lamp")
        }
        // ThemeConfig is updated before the view model values are set, because observers such as
        // refresh read ThemeConfig rather than the emitted value.
        ThemeConfig.getInstance().setNightMode(true)
        ThemeNotifier.getInstance().notifyChanged()
        host.viewModel(ThemeViewModel::class.java).nightModeData.value = true
        // Setting themeData is what triggers refresh, which updates selectedId and the check
        // marks; until then selectedId still holds the previous option.
        host.viewModel(ThemeViewModel::class.java).themeData.value =
            ThemeConfig.getInstance().getThemeName()
    }

    companion object {
        /**
         * Starts TemperatureActivity from the clicked view's context, with no extras.
         */
        private fun openTemperatureActivity(view: View) {
            val intent = Intent(view.context, TemperatureActivity::class.java)
            view.context.startActivity(intent)
        }
    }
}

/*
 * Shows an upgrade screen built from the UpgradeModel passed in the intent: icon, texts, close and
 * update buttons, and a pager of screenshots with one small circle indicator per screenshot. The
 * pager starts near the middle of the Int range, and a main-thread handler posts AutoScroll
 * callbacks every 3000 ms. scrollToNextPage advances currentPage by one and queues the next
 * callback. onDestroy clears the handler so no queued callback runs afterwards.
 */
package com.caldazo.walkr.common

import unnamed.DimensionUtils
import unnamed.MathUtils
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import unnamed.ClickAction
import unnamed.SwipeBaseActivity
import com.caldazo.walkr.theme.ThemeCircleLayout
import com.caldazo.walkr.view.RoundImageView
import unnamed.CircleOutlineProvider
import unnamed.ThemeManager

class UpgradeActivity : SwipeBaseActivity() {
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var currentPage = 0
    lateinit var viewPager: ViewPager

    override fun getContentLayout(): Int {
        return R.layout.activity_upgrade
    }

    override fun onLayoutReady() {
        // The cast throws if the extra is missing or is not an UpgradeModel.
        val model = intent.getSerializableExtra("upgrade_model") as UpgradeModel
        val circles: MutableList<ThemeCircleLayout> = ArrayList()
        val circleLayout = findViewById<LinearLayout>(R.id.upgrade_circle_layout)!!
        model.screenshots.forEach { _ ->
            val circle = ThemeCircleLayout(this, null, 0)
            circle.colorMode = 1
            circle.fixedColor = -1024
            circle.outlineProvider = CircleOutlineProvider(1)
            circle.clipToOutline = true

            // The AttributeSet is null, so values can come only from the theme. Otherwise the
            // defaults are the same 1 and -1024 set just above.
            val typedArray = obtainStyledAttributes(null, R.styleable.ThemeCircleLayout, 0, 0)
            circle.setColorMode(typedArray.getInteger(R.styleable.ThemeCircleLayout_color_mode, 1))
            circle.setFixedColor(typedArray.getColor(R.styleable.ThemeCircleLayout_fixed_color, -1024))

            typedArray.recycle()
            circle.updateBackground()
            ThemeManager.addListener(circle)
            circles.add(circle)
            // Each indicator is a 10dp square with 3dp on each side, so neighbouring circles sit
            // 6dp apart.
            val params = LinearLayout.LayoutParams(DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 10f), DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 10f))
            params.leftMargin = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 3f)
            params.rightMargin = DimensionUtils.applyDimensionInt(TypedValue.COMPLEX_UNIT_DIP, 3f)
            circleLayout.addView(circle, params)
        }
        findViewById<RoundImageView>(R.id.upgrade_icon)!!.setImageResource(model.iconId)
        findViewById<TextView>(R.id.upgrade_title)!!.text = model.title
        findViewById<TextView>(R.id.upgrade_desc)!!.text = model.content
        findViewById<TextView>(R.id.upgrade_detail)!!.text = model.detail
        findViewById<View>(R.id.upgrade_close)!!.setOnClickListener(ClickAction(3, this))
        findViewById<View>(R.id.upgrade_update)!!.setOnClickListener(ClickAction(4, model))

        viewPager = findViewById<ViewPager>(R.id.view_pager)!!
        // 16dp is converted with the system display metrics, not with the activity's own
        // resources.
        val interval = TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                Resources.getSystem().displayMetrics
            )
        viewPager.pageMargin = MathUtils.roundToInt(interval)
        viewPager.adapter = ScreenshotAdapter(this, model)
        viewPager.addOnPageChangeListener(ScreenshotPageListener(this, circles, model))
        // This rounds down to a multiple of the screenshot count. For 4 screenshots, 1073741823 %
        // 4 = 3, giving 1073741820. An empty screenshot list makes this throw ArithmeticException.
        currentPage = START_POSITION - START_POSITION % model.screenshots.size
        viewPager.setCurrentItem(currentPage, false)
        // The first automatic scroll happens 3 seconds after layout.
        handler.postDelayed(AutoScroll(this, 0), 3000)
    }

    fun scrollToNextPage() {
        currentPage++
        viewPager.setCurrentItem(currentPage, true)
        handler.postDelayed(AutoScroll(this, 1), 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, which breaks the AutoScroll chain.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        // Start far from both ends so the pager can keep scrolling in either direction.
        const val START_POSITION = Int.MAX_VALUE / 2
    }
}

/*
 * Lets the user start or cancel a countdown timer whose settings live in TimerConfig. When a timer
 * is enabled, onLayoutReady shows the remaining time, which refreshRunnable refreshes once a
 * second on the main-thread handler. Otherwise it shows a horizontal picker of fixed durations and
 * tracks the selection in mSelectedIndex. The action button either clears the timer or stores the
 * chosen duration in seconds with the current start time and calls TimerManager.startTimer. Both
 * paths close the screen.
 */
package com.caldazo.sound.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.util.TimeUtils
import com.caldazo.walkr.view.HScrollPickerView
import config.TimerConfig
import picker.PickerAdapter
import com.caldazo.sound.R
import timer.TimerManager
import unnamed.DimensionUtils
import unnamed.SwipeBaseActivity

class TimePickerActivity : SwipeBaseActivity() {

    private val viewCache = mutableMapOf<Int, View?>()
    private fun findCachedView(id: Int) = viewCache.getOrPut(id) { findViewById(id) }

    /**
     * Index into mOptions used by the action button; it stays 0, the 5-minute option, until the
     * picker reports a selection.
     */
    private var mSelectedIndex = 0
    private val mOptions: ArrayList<TimeOption> = ArrayList()
    private val mHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable by lazy {
        object : Runnable {
            override fun run() {
                // Remaining time is the stored duration in seconds scaled by secondMillis(), minus
                // the time elapsed since the stored start. If secondMillis() returns 1000, a
                // 900-second timer started 300000 ms ago leaves 600000 ms.
                val remainingTime = TimerConfig.getDuration() * TimeUtils.secondMillis() -
                        (System.currentTimeMillis() - TimerConfig.getStartTime())
                val time = maxOf(0L, remainingTime)
                (findCachedView(R.id.time_remaining) as ThemeTextView).text = TimeUtils.formatDuration(time)
                // Reposts itself every second only while time remains, so the display stops at the
                // clamped zero instead of looping.
                if (time > 0L) mHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun getContentLayout(): Int = R.layout.activity_time_picker

    override fun onDestroy() {
        super.onDestroy()
        // A closed picker stops its countdown refresh.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onLayoutReady() {
        if (TimerConfig.isEnabled()) {
            findCachedView(R.id.time_remaining)!!.visibility = View.VISIBLE
            findCachedView(R.id.time_picker)!!.visibility = View.INVISIBLE
            (findCachedView(R.id.action_text) as ThemeTextView).setText(R.string.timer_stop)
            mHandler.post(refreshRunnable)
        } else {
            findCachedView(R.id.time_remaining)!!.visibility = View.INVISIBLE
            findCachedView(R.id.time_picker)!!.visibility = View.VISIBLE
            (findCachedView(R.id.action_text) as ThemeTextView).setText(R.string.timer_start)
        }

        // Minutes here become seconds in the action button (minutes times 60), so the 15-minute
        // option is stored as a duration of 900.
        mOptions.add(TimeOption(resources.getString(R.string.time_5_min), 5))
        mOptions.add(TimeOption(resources.getString(R.string.time_10_min), 10))
        mOptions.add(TimeOption(resources.getString(R.string.time_15_min), 15))
        mOptions.add(TimeOption(resources.getString(R.string.time_20_min), 20))
        mOptions.add(TimeOption(resources.getString(R.string.time_25_min), 25))
        mOptions.add(TimeOption(resources.getString(R.string.time_30_min), 30))
        mOptions.add(TimeOption(resources.getString(R.string.time_45_min), 45))
        mOptions.add(TimeOption(resources.getString(R.string.time_60_min), 60))
        mOptions.add(TimeOption(resources.getString(R.string.time_90_min), 90))
        mOptions.add(TimeOption(resources.getString(R.string.time_120_min), 120))
        mOptions.add(TimeOption(resources.getString(R.string.time_180_min), 180))

        (findCachedView(R.id.time_picker) as HScrollPickerView).setPickerAdapter(object : PickerAdapter {
            // The selected item is drawn with color mode 2 and the others with mode 5; onBindItem
            // resets reused views to mode 5.
            override fun onItemSelected(index: Int, view: View) {
                view.findViewById<ThemeTextView>(R.id.time_text)!!.setColorMode(2)
                view.findViewById<ThemeRectRelativeLayout>(R.id.time_container)!!.setColorMode(2)
                mSelectedIndex = index
            }

            // The count follows mOptions, so the options must be filled before the adapter is set,
            // as is done above.
            override fun getItemCount() = mOptions.size

            override fun onBindItem(index: Int, view: View) {
                view.findViewById<ThemeTextView>(R.id.time_text)!!.apply {
                    text = mOptions[index].name
                    setColorMode(5)
                }
                view.findViewById<ThemeRectRelativeLayout>(R.id.time_container)!!.apply {
                    setColorMode(5)
                }
            }

            override fun onCreateItemView(parent: ViewGroup): View =
                DimensionUtils.inflate(parent, R.layout.time_picker_item, parent, false)

            override fun onItemUnselected(index: Int, view: View) {
                view.findViewById<ThemeTextView>(R.id.time_text)!!.setColorMode(5)
                view.findViewById<ThemeRectRelativeLayout>(R.id.time_container)!!.setColorMode(5)
            }

        })

        findCachedView(R.id.close_button)!!.setOnClickListener {
            finish()
        }
        findCachedView(R.id.action_button)!!.setOnClickListener {
            if (TimerConfig.isEnabled()) {
                TimerConfig.setEnabled(false)
                TimerConfig.setDuration(0)
                mHandler.removeCallbacksAndMessages(null)
            } else {
                TimerConfig.setEnabled(true)
                TimerConfig.setDuration(mOptions[mSelectedIndex].minutes.toLong() * 60)
                // The start time is recorded in wall-clock milliseconds so that refreshRunnable
                // can subtract it from System.currentTimeMillis() when the screen is opened again.
                TimerConfig.setStartTime(System.currentTimeMillis())
                TimerManager.startTimer()
            }
            finish()
        }
    }

    /**
     * Picker option pairing a display label with its length in minutes; equality and hashing use
     * both fields.
     */
    private class TimeOption(val name: String, val minutes: Int) {
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + minutes
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeOption) return false
            if (name != other.name) return false
            if (minutes != other.minutes) return false
            return true
        }

        override fun toString(): String {
            return "Time(name=$name, minute=$minutes)"
        }
    }
}

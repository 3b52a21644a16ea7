/*
 * Runs a countdown timer control: tapping the bound view opens either an input dialog for choosing
 * a duration or, while TimerState reports a running timer, a dialog showing the time left. The
 * duration comes from preset buttons or a six-digit keypad, and both write selectedSeconds.
 * Confirming stores the enabled flag, duration and start time in TimerState, then calls
 * TimerManager.startTimer. The running dialog refreshes its label through refreshRunnable,
 * reposted on the main-thread handler once a second until the time left reaches zero or the
 * handler's callbacks are removed. bind must run before any listener fires, because it creates
 * both dialogs that the listeners, the runnable and showSelectedTime read.
 */
package com.caldazo.sound.presenter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeCircleLayout
import com.caldazo.walkr.theme.ThemeDialog
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.sound.R.layout as LayoutIds
import com.caldazo.sound.R.id as ViewIds
import config.TimerConfig as TimerState
import timer.TimerManager
import model.ItemModel as PresenterModel
import com.caldazo.walkr.util.TimeUtils
import java.util.concurrent.TimeUnit
import kotlin.math.max

class FuncTimerPresenter : Presenter() {
    /**
     * Duration in seconds that the input dialog's positive button commits; zero means nothing is
     * chosen, and confirming with zero only dismisses the dialog.
     */
    private var selectedSeconds: Long = 0
    /**
     * Raw typed digits, read in groups of two; cleared when the custom keypad is opened, not when
     * the bound view is tapped.
     */
    private var inputValue: Long = 0
    private lateinit var dialogInput: ThemeDialog
    private lateinit var dialogTimer: ThemeDialog
    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread where it can touch dialog
     * views; removeCallbacksAndMessages(null) on it cancels every pending refresh.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so one runnable instance is shared by every post; it reads dialogTimer only when run,
     * after bind has created it.
     */
    private val refreshRunnable by lazy {
        object : Runnable {
            override fun run() {
                // Remaining time is the stored duration scaled by secondMillis minus the time
                // elapsed since start; showSelectedTime scales selectedSeconds by the same factor.
                val countDown = TimerState.getDuration() * TimeUtils.secondMillis() -
                    (System.currentTimeMillis() - TimerState.getStartTime())
                // Clamped so an expired timer shows zero instead of a negative time.
                val remaining = max(0L, countDown)
                val tvTime = dialogTimer.findViewById<ThemeTextView>(ViewIds.time_left)
                tvTime.text = TimeUtils.formatDuration(remaining)
                // Rescheduling stops once zero is reached; otherwise only the handler removals in
                // the running dialog's buttons end the loop.
                if (remaining > 0) {
                    handler.postDelayed(this, 1000)
                }
            }
        }
    }

    override fun bind(model: PresenterModel) {
        // The control is shown only when the timer is enabled in TimerState, so after a stop the
        // next bind hides it.
        if (TimerState.isEnabled()) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }

        dialogInput = ThemeDialog(host.context, LayoutIds.dialog_timer_input, true, true)
        dialogInput.setListener(object : ThemeDialog.Listener {
            override fun onPositive() {
                // With selectedSeconds at zero nothing is stored or started and the dialog just
                // closes; the start time recorded here is what refreshRunnable subtracts from the
                // current clock.
                if (selectedSeconds > 0) {
                    TimerState.setEnabled(true)
                    TimerState.setDuration(selectedSeconds)
                    TimerState.setStartTime(System.currentTimeMillis())
                    TimerManager.startTimer()
                }
                dialogInput.dismiss()
            }

            override fun onNegative() {
                dialogInput.dismiss()
            }
        })

        dialogTimer = ThemeDialog(host.context, LayoutIds.dialog_timer_running, true, false)
        dialogTimer.setListener(object : ThemeDialog.Listener {
            override fun onPositive() {
                // Closing this dialog only stops the label refresh; the timer state stays set and
                // the timer keeps running.
                handler.removeCallbacksAndMessages(null)
                dialogTimer.dismiss()
            }

            override fun onNegative() {
            }
        })
        dialogTimer.findViewById<RelativeLayout>(ViewIds.timer_stop).setOnClickListener {
            // Stopping clears the enabled flag and sets the duration to zero, then cancels the
            // pending refresh so the runnable no longer updates the closed dialog.
            TimerState.setEnabled(false)
            TimerState.setDuration(0)
            handler.removeCallbacksAndMessages(null)
            dialogTimer.dismiss()
        }
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_custom).setOnClickListener {
            // Starting a custom entry clears earlier digits and swaps the preset grid for the
            // keypad.
            inputValue = 0
            dialogInput.findViewById<LinearLayout>(ViewIds.keyboard_container).visibility = View.VISIBLE
            dialogInput.findViewById<LinearLayout>(ViewIds.quick_container).visibility = View.GONE
        }
        // Returning to presets keeps the selectedSeconds set by the keypad, so confirming
        // afterwards still uses the typed time.
        dialogInput.findViewById<RelativeLayout>(ViewIds.keyboard_back).setOnClickListener {
            dialogInput.findViewById<LinearLayout>(ViewIds.keyboard_container).visibility = View.GONE
            dialogInput.findViewById<LinearLayout>(ViewIds.quick_container).visibility = View.VISIBLE
        }
        // All presets share one listener that branches on the clicked view's id.
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_10m).setOnClickListener(quickSelectListener)
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_15m).setOnClickListener(quickSelectListener)
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_30m).setOnClickListener(quickSelectListener)
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_45m).setOnClickListener(quickSelectListener)
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_1h).setOnClickListener(quickSelectListener)
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_1h30m).setOnClickListener(quickSelectListener)
        dialogInput.findViewById<ThemeCircleLayout>(ViewIds.quick_2h).setOnClickListener(quickSelectListener)
        // Digit keys and delete share keypadListener, which also branches on the id.
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_0).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_1).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_2).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_3).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_4).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_5).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_6).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_7).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_8).setOnClickListener(keypadListener)
        dialogInput.findViewById<ThemeTextView>(ViewIds.num_9).setOnClickListener(keypadListener)
        dialogInput.findViewById<RelativeLayout>(ViewIds.num_delete).setOnClickListener(keypadListener)

        view.setOnClickListener {
            // While running, the refresh is posted at once so the label is current as the dialog
            // appears; otherwise the selection is reset to zero and redisplayed before the input
            // dialog shows.
            val dialog = if (TimerState.isRunning()) {
                handler.post(refreshRunnable)
                dialogTimer
            } else {
                selectedSeconds = 0
                showSelectedTime()
                dialogInput
            }
            dialog.show()
        }
        // Sets the input label once dialogInput exists; calling showSelectedTime any earlier would
        // read the uninitialized lateinit property.
        showSelectedTime()
    }

    // Digits typed on the keypad form an hhmmss number.
    private val keypadListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Six digits are the cap: once inputValue reaches 100000 any digit is ignored, but
            // delete still works. Leading zeros leave the value at zero, so they do not count
            // toward the cap.
            if (v.id != ViewIds.num_delete && inputValue >= 100000) return
            when (v.id) {
                ViewIds.num_delete -> {
                    // Integer division drops the last typed digit, e.g. 1305 becomes 130.
                    inputValue /= 10
                }
                ViewIds.num_9 -> {
                    inputValue = inputValue * 10 + 9
                }
                ViewIds.num_8 -> {
                    inputValue = inputValue * 10 + 8
                }
                ViewIds.num_7 -> {
                    inputValue = inputValue * 10 + 7
                }
                ViewIds.num_6 -> {
                    inputValue = inputValue * 10 + 6
                }
                ViewIds.num_5 -> {
                    inputValue = inputValue * 10 + 5
                }
                ViewIds.num_4 -> {
                    inputValue = inputValue * 10 + 4
                }
                ViewIds.num_3 -> {
                    inputValue = inputValue * 10 + 3
                }
                ViewIds.num_2 -> {
                    inputValue = inputValue * 10 + 2
                }
                ViewIds.num_1 -> {
                    inputValue = inputValue * 10 + 1
                }
                ViewIds.num_0 -> {
                    inputValue *= 10
                }
            }
            // Each pair of decimal digits is one field, and fields are not normalised: 1305 gives
            // hh 0, mm 13, ss 5 and 785 seconds, 90 gives 90 seconds, and 999999 gives 99*3600 +
            // 99*60 + 99 = 362439 seconds.
            val ss = (inputValue % 100).toInt()
            val mm = (inputValue / 100 % 100).toInt()
            val hh = (inputValue / 10000 % 100).toInt()
            selectedSeconds = ss + mm * 60L + hh * 60 * 60
            // The label uses the hh/mm/ss overload with the raw fields, unlike showSelectedTime,
            // which passes the total in the secondMillis scale.
            dialogInput.findViewById<ThemeTextView>(ViewIds.time).text =
                TimeUtils.formatDuration(hh, mm, ss)
        }
    }
    /**
     * Presets overwrite selectedSeconds directly, e.g. 1h30m is 3600 + 1800 = 5400 seconds, and
     * leave inputValue as it was; an unmatched id keeps the old value but still refreshes the
     * label.
     */
    private val quickSelectListener = View.OnClickListener { v ->
        when (v.id) {
            ViewIds.quick_10m -> selectedSeconds = TimeUnit.MINUTES.toSeconds(10L)
            ViewIds.quick_15m -> selectedSeconds = TimeUnit.MINUTES.toSeconds(15L)
            ViewIds.quick_30m -> selectedSeconds = TimeUnit.MINUTES.toSeconds(30L)
            ViewIds.quick_45m -> selectedSeconds = TimeUnit.MINUTES.toSeconds(45L)
            ViewIds.quick_1h -> selectedSeconds = TimeUnit.HOURS.toSeconds(1L)
            ViewIds.quick_1h30m -> selectedSeconds = TimeUnit.HOURS.toSeconds(1L) + TimeUnit.MINUTES.toSeconds(30L)
            ViewIds.quick_2h -> selectedSeconds = TimeUnit.HOURS.toSeconds(2L)
        }
        showSelectedTime()
    }

    /**
     * Multiplies by secondMillis to match the scale refreshRunnable passes to the same
     * formatDuration overload; it reads dialogInput, so it works only after bind.
     */
    private fun showSelectedTime() {
        dialogInput.findViewById<ThemeTextView>(ViewIds.time).text =
            TimeUtils.formatDuration(selectedSeconds * TimeUtils.secondMillis())
    }
}

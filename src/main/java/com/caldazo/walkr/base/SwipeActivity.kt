/*
 * Hosts a screen inside a SwipeLayout that is added to the root layout. onCreate inflates the
 * shared swipe layout, then inflates subclass content and left and right panels only for layout
 * ids that are not -1, and finally calls onInitViews and then onAfterSetup. The layout stays
 * invisible until the first onResume posts a task that shows it. slideOut animates the layout's
 * offset on x in portrait or y in landscape. The lazy view lookups read from the root layout, so
 * they work only after that inflation.
 */
package com.caldazo.walkr.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.fragment.app.o_2
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeCornerLayout
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.view.WRecyclerView
import util.ViewUtils

abstract class SwipeActivity : ThemeActivity() {
  protected lateinit var swipeLayout: SwipeLayout
  protected open val contentLayoutId = -1
  protected open val rightLayoutId = -1
  protected open val leftLayoutId = -1

  open fun onInitViews() {}

  open fun onAfterSetup() {}

  final override fun getLayoutId(): Int {
    return defaultLayoutId
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    swipeLayout = SwipeLayout(this, this).also {
      // Kept hidden here; the task posted from onResume is what makes it visible.
      it.visibility = View.INVISIBLE
      getRootLayout().addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT))
      LayoutInflater.from(this).inflate(R.layout.c_swipe_layout, it, true)
    }

    // In portrait the corner layout's top margin comes from topMargin: 0 when custom content is
    // set, otherwise 180 run through ViewUtils.toPixels.
    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      // adjust cornerLayout top margin
      cornerLayout.layoutParams = (cornerLayout.layoutParams as ViewGroup.MarginLayoutParams).also {
        it.topMargin = topMargin
      }
    }

    // Custom content replaces the list: it is inflated into the content container and the recycler
    // view is removed from layout, otherwise the list is shown.
    if (contentLayoutId != -1) {
      LayoutInflater.from(this).inflate(contentLayoutId, contentContainer, true)
      recyclerView.visibility = View.GONE
    } else {
      recyclerView.visibility = View.VISIBLE
    }

    // Each panel is inflated without attaching and then added by hand, and its edge view is made
    // visible only when that panel exists.
    if (leftLayoutId != -1) {
      val root = getRootLayout().findViewById<ViewGroup>(R.id.content_left)
      val view = LayoutInflater.from(root.context).inflate(leftLayoutId, root, false)
      leftEdge.visibility = View.VISIBLE
      root.addView(view)
    }

    if (rightLayoutId != -1) {
      val root = getRootLayout().findViewById<ViewGroup>(R.id.content_right)
      val view = LayoutInflater.from(root.context).inflate(rightLayoutId, root, false)
      rightEdge.visibility = View.VISIBLE
      root.addView(view)
    }

    swipeTrigger.setOnClickListener {
      if (swipeEnabled) {
        // Posted, so the swipe runs after the current click handling has finished.
        it.post { swipeLayout.swipeTo(1) }
      }
    }

    onBackPressedDispatcher.addCallback(this, o_2(this, 1))

    onInitViews()

    onAfterSetup()
  }
  var isReady = false

  override fun onResume() {
    super.onResume()

    // The isReady flag makes this reveal run only on the first resume, even though onResume is
    // called again later.
    if (!isReady) {
      getRootLayout().post {
        swipeLayout.visibility = View.VISIBLE
        cornerLayout.changeCorner(true, true)
        swipeTrigger.visibility = View.GONE
        isReady = true
      }
    }
  }

  // top margin of the corner layout in portrait mode
  protected open val topMargin: Int
    get() = if (contentLayoutId != -1) 0 else 180.let { ViewUtils.toPixels(1, it) }

  final override fun isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
  }

  open val swipeEnabled = true

  final override fun canSwipe() = true

  var isAnimating = false
  /**
   * The offset is isBackOrForward * size * value, with value easing from 1 to 0 over 400 ms; e.g.
   * width 1080, isBackOrForward -1, value 0.5 gives -540, ending at 0. Calls made while
   * isAnimating is set are ignored.
   */
  fun slideOut(isBackOrForward: Int) {
    if (isAnimating) return
    isAnimating = true

    val animator = ValueAnimator.ofFloat(1F, 0F).also {
      it.interpolator = DecelerateInterpolator()
      it.duration = 400L
      if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        it.addUpdateListener {
          swipeLayout.setOffsetX(isBackOrForward, (isBackOrForward * swipeLayout.width * (it.animatedValue as Float)).toInt())
        }
      } else {
        it.addUpdateListener {
          swipeLayout.setOffsetY(isBackOrForward, (isBackOrForward * swipeLayout.height * (it.animatedValue as Float)).toInt())
        }
      }
      it.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
          // Clearing the flag on end is what lets a later slideOut start.
          isAnimating = false
        }

        override fun onAnimationCancel(p0: Animator?) {}

        override fun onAnimationStart(p0: Animator?) {}
      })
    }
    animator.start()
  }

  /**
   * Each lookup runs once on first access and is cached, so first access must come after onCreate
   * has inflated the swipe layout.
   */
  protected val recyclerView by lazy<WRecyclerView> { getRootLayout().findViewById(R.id.swipe_recycler_view) }
  private val cornerLayout by lazy<ThemeCornerLayout> { getRootLayout().findViewById(R.id.swipe_corner_layout) }
  private val swipeTrigger by lazy<View> { getRootLayout().findViewById(R.id.swipe_trigger) }
  private val title by lazy<View> { getRootLayout().findViewById(R.id.swipe_dialog_title) }
  private val leftEdge by lazy<ThemeRectRelativeLayout> { getRootLayout().findViewById(R.id.left_edge) }
  private val rightEdge by lazy<ThemeRectRelativeLayout> { getRootLayout().findViewById(R.id.right_edge) }
  private val contentContainer by lazy<RelativeLayout> { getRootLayout().findViewById(R.id.swipe_content_container) }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}

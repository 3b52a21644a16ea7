/*
 * Each task does one short job when run: recreating an activity, stepping spring animations one
 * frame, loading emoji font metadata, settling drag layouts, starting enter animations or similar
 * view updates. Case 1 keeps frames going by posting the handler's frameCallback to a
 * Choreographer while any animation remains; every other case does its job once. Case 23 goes to
 * maybeRequestReview, which reads usage counters from shared preferences.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import com.caldazo.walkr.growth.GrowthAppActivity;
import com.caldazo.walkr.notification.NotificationTipActivity;
import com.caldazo.walkr.popup.PopBase;
import com.caldazo.walkr.popup.PopMenu;
import com.caldazo.walkr.view.FloatingView;
import com.caldazo.walkr.view.NumberPickerView;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * One Runnable for many posted jobs, chosen by taskType. Each case casts target to the type that
 * case expects, so a mismatched pair throws ClassCastException in run(). Any taskType above 26
 * falls to the default case, which expects an EditTextHost (a text input layout).
 */
public final class RunnableTask implements Runnable {
   /**
    * Chooses the case in run(); 0 to 26 each have their own case.
    */
   public final int taskType;
   public final Object target;

   public RunnableTask(int taskType, Object target) {
      this.taskType = taskType;
      this.target = target;
   }

   /**
    * Starts the in-app review flow. Nothing happens when ReviewPrompt.enabled is off or
    * key_review_shown is set. With no preferences every counter reads 0, so no threshold is met
    * and it returns.
    */
   private final void maybeRequestReview() {
      // The target must be a DelayedViewHost. Its activity serves as the context fallback below
      // and is handed to the completion listener.
      AppCompatActivity activity = ((DelayedViewHost)target).getActivityHolder().get();

      if (ReviewPrompt.enabled) {
         SharedPreferences prefs = PreferenceHolder.preferences;
         // Null preferences count as not shown, so the threshold checks still run.
         if ((prefs != null ? !prefs.getBoolean("key_review_shown", false) : true)) {
            // Ask for a review only once any one of the usage thresholds is reached
            prefs = PreferenceHolder.preferences;
            // Any one of three counts is enough: key_launch_count of 10, key_launch_count_7_days
            // of 3, or key_use_minutes of 60. For example, 4 launches, 1 recent launch and 75
            // minutes pass on the minutes check alone.
            if ((prefs != null ? prefs.getInt("key_launch_count", 0) : 0) < 10) {
               prefs = PreferenceHolder.preferences;
               if ((prefs != null ? prefs.getInt("key_launch_count_7_days", 0) : 0) < 3) {
                  prefs = PreferenceHolder.preferences;
                  if ((prefs != null ? prefs.getInt("key_use_minutes", 0) : 0) < 60) {
                     return;
                  }
               }
            }

            Context context = activity.getApplicationContext();
            // Falls back to the activity itself when it has no application context.
            if (context == null) {
               context = (Context)activity;
            }

            ReviewManager request = ReviewManagerFactory.create(context);

            // Without the Play Store the request fails at once with a ReviewException; the
            // listener added below still runs and sees the failure.
            Task taskCompletion = request.requestReviewFlow();
            taskCompletion.addOnCompleteListener(new ReviewCompleteListener(activity, request));
         }
      }
   }

   @Override
   public final void run() {
      switch (this.taskType) {
         case 0: {
            Activity activity = (Activity)this.target;
            // A finishing activity is left alone.
            if (!activity.isFinishing()) {
               Handler handler = RecreateHelper.handler;
               Method recreateMethod = RecreateHelper.recreateMethod;
               // API 28 and later always use the plain recreate.
               if (Build.VERSION.SDK_INT >= 28) {
                  activity.recreate();
               } else if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && recreateMethod == null || (RecreateHelper.performStop3Method == null && RecreateHelper.performStop2Method == null)) {
                  // Reached on API 26 or 27 without recreateMethod, or on any version below 28
                  // when both performStop fields are null. Because && binds tighter than ||, that
                  // null check alone is enough.
                  activity.recreate();
               } else {
                  boolean isActivityRefresh;
                  try {
                     // The token is read through RecreateHelper.activityField; when it is null the
                     // reflective path can't go on, so a plain recreate runs instead.
                     Object token = RecreateHelper.activityField.get(activity);
                     if (token == null) {
                        activity.recreate();
                        return;
                     }

                     Object mainThread = RecreateHelper.instanceField.get(activity);
                     if (mainThread == null) {
                        activity.recreate();
                        return;
                     }

                     Application appContext = activity.getApplication();
                     // The callbacks are registered before the relaunch. The mode-1 DeferredAction
                     // carrying the token is posted first, and the mode-2 one is posted in
                     // finally, so it is posted even if the relaunch throws.
                     ActivityRecreateCallbacks lifecycleHandler = new ActivityRecreateCallbacks(activity);

                     appContext.registerActivityLifecycleCallbacks(lifecycleHandler);
                     handler.post(new DeferredAction(lifecycleHandler, token, 1, false));
                     isActivityRefresh = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;

                     try {
                        // API 26/27 relaunch the activity through the main thread directly
                        if (isActivityRefresh) {
                           // Nine arguments for recreateMethod: the token first, then nulls, the
                           // integer 0 and false flags, in the order the reflected method takes
                           // them.
                           Object[] objArray = new Object[9];
                           objArray[0] = token;
                           objArray[1] = null;
                           objArray[2] = null;
                           objArray[3] = Integer.valueOf(0);
                           boolean v = false;
                           objArray[4] = Boolean.valueOf(v);
                           objArray[5] = null;
                           objArray[6] = null;
                           objArray[7] = Boolean.valueOf(v);
                           objArray[8] = Boolean.valueOf(v);
                           recreateMethod.invoke(mainThread, objArray);
                        } else {
                           activity.recreate();
                        }
                     } finally {
                        handler.post(new DeferredAction(appContext, lifecycleHandler, 2, false));
                     }
                  } catch (Throwable tr) {
                     // Any throw on the reflective path, including the field reads and the invoke,
                     // ends in a plain recreate.
                     activity.recreate();
                  }
               }
               return;
            }

            return;
         }
         case 1: {
            // The target is only the route here: its source.value holds the FrameAnimationHandler
            // whose animations are stepped.
            FrameAnimationHandler handler = (FrameAnimationHandler)((FrameAnimationHandler)this.target).source.value;
            // Two clock reads: frameTime becomes each controller's lastUpdateTime, and currentTime
            // is compared against start delays.
            long frameTime = SystemClock.uptimeMillis();
            ArrayList animationCallbacks = handler.animations;
            long currentTime = SystemClock.uptimeMillis();

            // size() is read on each pass. Null slots are skipped here and deleted only in the
            // needsCleanup pass below, so indices stay stable during the loop.
            for (int i = 0; i < animationCallbacks.size(); i++) {
               AnimationEvent controller = (AnimationEvent)animationCallbacks.get(i);
               if (controller != null) {
                  Long delay = (Long)handler.delayed.get(controller);
                  if (delay != null) {
                     // A delayed controller waits while its delay is at or after currentTime. Once
                     // the delay has passed, the entry is dropped and the controller is stepped
                     // this frame.
                     if (delay >= currentTime) {
                        continue;
                     }
                     handler.delayed.remove(controller);
                  }

                  long lastUpdateTime = controller.lastUpdateTime;
                  // On a controller's first frame only the time is recorded and its current value
                  // is pushed; stepping starts on the next frame.
                  if (lastUpdateTime == 0L) {
                     controller.lastUpdateTime = frameTime;
                     controller.setPropertyValue(controller.value);
                  } else {
                     controller.lastUpdateTime = frameTime;
                     float deltaT = FrameAnimationHandler.durationScale().scale;
                     // The elapsed time is divided by the duration scale: 16 ms at scale 0.5 gives
                     // a 32 ms step. A scale of 0 gives Integer.MAX_VALUE, so the spring jumps as
                     // far as it will go.
                     long maxStepDuration = deltaT == 0.0F ? Integer.MAX_VALUE : (long)((frameTime - lastUpdateTime) / deltaT);
                     boolean canSkipUpdate = controller.startPending;
                     float positionToChange = controller.pendingTarget;
                     boolean finished;
                     // With startPending set, the spring is not simulated: any pending target
                     // becomes the final position, and the value jumps there with zero velocity
                     // and counts as finished.
                     if (canSkipUpdate) {
                        if (positionToChange != Float.MAX_VALUE) {
                           controller.model.finalPosition = positionToChange;
                           controller.pendingTarget = Float.MAX_VALUE;
                        }

                        controller.value = (float)controller.model.finalPosition;
                        controller.velocity = 0.0F;
                        controller.startPending = false;
                        finished = true;
                     } else {
                        SpringModel animationFraction = controller.model;
                        float fractionInRange = controller.value;
                        float velocity = controller.velocity;
                        float position;
                        if (positionToChange != Float.MAX_VALUE) {
                           // A new target arrived: advance half the step to the old target, then half to the new one
                           long maxStepDurationHalf = maxStepDuration / 2L;
                           SpringState animState = animationFraction.computeState(fractionInRange, velocity, maxStepDurationHalf);
                           SpringModel nextModel = controller.model;
                           nextModel.finalPosition = controller.pendingTarget;
                           controller.pendingTarget = Float.MAX_VALUE;
                           SpringState animStateNext = nextModel.computeState(animState.position, animState.velocity, maxStepDurationHalf);
                           position = animStateNext.position;
                           controller.value = position;
                           controller.velocity = animStateNext.velocity;
                        } else {
                           SpringState animState = animationFraction.computeState(fractionInRange, velocity, maxStepDuration);
                           position = controller.value = animState.position;
                           controller.velocity = animState.velocity;
                        }

                        // The value is held to plus or minus Float.MAX_VALUE before the settle
                        // test.
                        float val = controller.value = Math.min(controller.value = Math.max(position, -Float.MAX_VALUE), Float.MAX_VALUE);
                        float currentVelocity = controller.velocity;
                        SpringModel anim = controller.model;
                        // Settled only when the speed is under velocityThreshold and the distance
                        // to finalPosition is under valueThreshold; the value then snaps exactly
                        // to finalPosition. Written with negations, so a NaN value or velocity
                        // counts as not settled.
                        if (!(Math.abs(currentVelocity) < anim.velocityThreshold) || !(Math.abs(val - (float)anim.finalPosition) < anim.valueThreshold)) {
                           finished = false;
                        } else {
                           controller.value = (float)controller.model.finalPosition;
                           controller.velocity = 0.0F;
                           finished = true;
                        }
                     }

                     // setPropertyValue runs on every stepped frame, but
                     // notifyAnimationUpdate(false) only on the frame where the controller
                     // finishes.
                     controller.setPropertyValue(controller.value = Math.max(controller.value = Math.min(controller.value, Float.MAX_VALUE), -Float.MAX_VALUE));
                     if (finished) {
                        controller.notifyAnimationUpdate(false);
                     }
                  }
               }
            }

            if (handler.needsCleanup) {
               // Walks backward so that removing a null does not shift the indices still to be
               // checked.
               for (int j = animationCallbacks.size() - 1; j >= 0; --j) {
                  if (animationCallbacks.get(j) == null) {
                     animationCallbacks.remove(j);
                  }
               }

               // On API 33 and later, an empty list also unregisters the duration-scale listener
               // and clears its holder.
               if (animationCallbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                  ValueHolder userHandler = handler.durationListenerHolder;
                  ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener)userHandler.value);
                  userHandler.value = null;
               }
               handler.needsCleanup = false;
            }

            // The next frame is requested only while any entry remains, so the loop stops once the
            // list is empty.
            if (animationCallbacks.size() > 0) {
               ValueHolder choreoWrap = handler.choreographerWrap;
               RunnableTask targetCallback = handler.frameCallback;
               ((Choreographer)choreoWrap.value).postFrameCallback(new FrameCallbackWrapper(targetCallback));
            }
            return;
         }
         case 2: {
            SliderView sliderView = (SliderView)this.target;
            // Clears the active thumb to -1 and redraws so the change shows.
            sliderView.setActiveThumbIndex(-1);
            sliderView.invalidate();
            return;
         }
         case 3:
            ((CarouselLayout)this.target).refreshKeylineState();
            return;
         case 4: {
            CarouselHolder drawable = (CarouselHolder)this.target;
            drawable.setScrollEnabled(true);
            return;
         }
         case 5: {
            PendingHolder pendingHolder = (PendingHolder)this.target;
            Runnable pendingAction = pendingHolder.pendingAction;
            // The action runs at most once: it is cleared after it runs, so it stays set if run()
            // throws.
            if (pendingAction != null) {
               pendingAction.run();
               pendingHolder.pendingAction = null;
            }

            return;
         }
         case 6: {
            ItemCache itemCache = (ItemCache)this.target;
            ItemCache.flush(itemCache);

            return;
         }
         case 7: {
            DropdownController textDropdownView = (DropdownController)this.target;
            boolean showing = textDropdownView.dropdown.isPopupShowing();
            textDropdownView.setPopupShowing(showing);
            textDropdownView.popupShowing = showing;
            return;
         }
         case 8: {
            FloatingView floatingView = (FloatingView)this.target;
            floatingView.snapToEdge();
            return;
         }
         case 9: {
            FontRequestWorker fontRequestWorker = (FontRequestWorker)this.target;
            Object lock = fontRequestWorker.lock;
            synchronized (lock) {
               // Checked under the lock: with no callback registered the load is skipped, and
               // finish is not called on this path.
               if (fontRequestWorker.callback == null) {
                  return;
               }
            }

            try {
               FontsContractCompat.FontInfo fontInfo = fontRequestWorker.fetchFonts();
               int resultCode = fontInfo.getResultCode();
               if (resultCode == 2) {
                  synchronized (fontRequestWorker.lock) {
                  }
               }

               // Any nonzero result throws, and the catch below turns that into onFailed.
               if (resultCode != 0) {
                  throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
               }

               EmojiMetadata metadataRepo;
               try {
                  // The trace sections are nested, and each is closed in its own finally, so they
                  // stay balanced even when typeface or metadata creation throws.
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                  Context context = fontRequestWorker.context;
                  FontsContractCompat.FontInfo[] fonts = new FontsContractCompat.FontInfo[]{fontInfo};
                  Trace.beginSection("TypefaceCompat.createFromFontInfo");
                  Typeface typeface;
                  try {
                     typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                  } finally {
                     Trace.endSection();
                  }

                  ByteBuffer buffer = TypefaceCompatUtil.mmap(fontRequestWorker.context, null, fontInfo.getUri());
                  // A null buffer or null typeface both throw, which also routes to onFailed.
                  if (buffer == null || typeface == null) {
                     throw new RuntimeException("Unable to open file.");
                  }

                  try {
                     Trace.beginSection("EmojiCompat.MetadataRepo.create");
                     metadataRepo = new EmojiMetadata(typeface, MetadataListReader.read(buffer));
                  } finally {
                     Trace.endSection();
                  }
               } finally {
                  Trace.endSection();
               }

               synchronized (fontRequestWorker.lock) {
                  // The callback is read again under the lock rather than reused from the first
                  // check; a null here skips onLoaded, but finish still runs.
                  MetadataLoadCallback callback = fontRequestWorker.callback;
                  if (callback != null) {
                     callback.onLoaded(metadataRepo);
                  }
               }

               fontRequestWorker.finish();
               return;
            } catch (Throwable error) {
               synchronized (fontRequestWorker.lock) {
                  MetadataLoadCallback callback = fontRequestWorker.callback;
                  if (callback != null) {
                     callback.onFailed(error);
                  }
               }

               fontRequestWorker.finish();
               return;
            }
         }
         case 10: {
            GrowthAppActivity growthAppActivity = (GrowthAppActivity)this.target;
            // The exiting flag makes repeated posts start the 400 ms enter animation only once.
            if (!growthAppActivity.exiting) {
               growthAppActivity.exiting = true;
               ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
               animator.setInterpolator(new DecelerateInterpolator());
               animator.setDuration(400L);
               animator.addUpdateListener(new SwipeUpdateListener(growthAppActivity, 1, 2));
               animator.addListener(new SwipeEndListener(growthAppActivity, 3));
               animator.start();
            }
            return;
         }
         case 11: {
            ListItemPending listItemPending = (ListItemPending)this.target;
            listItemPending.pending = false;
            SwipeRevealLayout parent = listItemPending.layout;
            // While the drag helper is still settling, the settle is reposted (at most once, guarded
            // by pending) instead of applied. Otherwise it applies only when the drag state is 2.
            if (parent.getDragHelper() != null && parent.getDragHelper().continueSettling(true)) {
               int targetState = listItemPending.targetState;
               int targetPosition = listItemPending.targetPosition;
               listItemPending.targetState = targetState;
               listItemPending.targetPosition = targetPosition;
               if (!listItemPending.pending) {
                  parent.post(listItemPending.settleRunnable);
                  listItemPending.pending = true;
               }
            } else if (parent.getDragState() == 2) {
               parent.setStateInternal(listItemPending.targetState, listItemPending.targetPosition);
            }

            return;
         }
         case 12: {
            MaterialButtonTarget materialButton = (MaterialButtonTarget)this.target;
            materialButton.runPostedUpdate();
            return;
         }
         case 13: {
            CalendarGridTarget calendarGridView = (CalendarGridTarget)this.target;
            calendarGridView.runPostedUpdate();
            return;
         }
         case 14: {
            TimePickerDialog timePicker = (TimePickerDialog)this.target;
            TimePresenter inputController = timePicker.activePresenter;
            // Only a TextInputTimePresenter is reset; any other presenter, or a null one, is
            // ignored.
            if (inputController instanceof TextInputTimePresenter) {
               ((TextInputTimePresenter)inputController).resetChecked();
            }
            return;
         }
         case 15:
            ((NavigationPresenter)this.target).setUpdateSuspended(true);
            return;
         case 16: {
            NotificationTipActivity notificationTipActivity = (NotificationTipActivity)this.target;
            // The post can run after the activity has begun finishing or been destroyed, and then
            // the icons are left alone.
            if (notificationTipActivity.isFinishing() || notificationTipActivity.isDestroyed()) {
               return;
            }

            notificationTipActivity.updateStatusIcons();
            return;
         }
         case 17: {
            NumberPickerView numberPickerView = (NumberPickerView)this.target;
            int pendingPosition = numberPickerView.pendingPosition;
            // Only positive positions are applied, so position 0 or a negative value never selects
            // an item from here.
            if (pendingPosition > 0) {
               numberPickerView.selectItem(pendingPosition);
            }

            return;
         }
         case 18: {
            PopBase popBase = (PopBase)this.target;
            popBase.dismiss();

            return;
         }
         case 19: {
            PopMenu popMenu = (PopMenu)this.target;
            popMenu.layoutNearAnchor();
            return;
         }
         case 20: {
            LifecycleTracker lifecycleTracker = (LifecycleTracker)this.target;
            LifecycleRegistry lifecycleOwner = lifecycleTracker.owner;
            // ON_PAUSE goes out when no resume is counted. ON_STOP follows only when no start is
            // counted and pausedFlag is already set, so a stop is never sent before a pause has
            // been recorded.
            if (lifecycleTracker.resumeCount == 0) {
               lifecycleTracker.pausedFlag = true;
               lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            if (lifecycleTracker.startCount == 0 && lifecycleTracker.pausedFlag) {
               lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
               lifecycleTracker.stoppedFlag = true;
            }
            return;
         }
         case 21:
            ((ClockFaceTarget)this.target).runPostedUpdate();
            return;
         case 22: {
            EditText editText = (EditText)this.target;
            editText.requestFocus();
            return;
         }
         case 23:
            maybeRequestReview();
            return;
         case 24: {
            SideSheetUpdate sheetUpdate = (SideSheetUpdate)this.target;
            sheetUpdate.pending = false;
            SettlingSheet sideSheet = (SettlingSheet)sheetUpdate.behavior;
            // Same rule as case 11. While the drag helper is still settling, settleTo is called with
            // the target state. Otherwise the state is applied only when the sheet's state is 2.
            if (sideSheet.getDragHelper() != null && sideSheet.getDragHelper().continueSettling(true)) {
               sheetUpdate.settleTo(sheetUpdate.targetState);
            } else if (sideSheet.getState() == 2) {
               sideSheet.setStateInternal(sheetUpdate.targetState);
            }

            return;
         }
         case 25: {
            SwipeBaseActivity swipeBaseActivity = (SwipeBaseActivity)this.target;
            if (!swipeBaseActivity.animating) {
               swipeBaseActivity.animating = true;
               ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
               animator.setInterpolator(new DecelerateInterpolator());
               animator.setDuration(400L);
               // Orientation 1 is Configuration.ORIENTATION_PORTRAIT: portrait uses updater mode
               // 0, any other orientation mode 1. The animating flag keeps a second post from
               // starting another animation.
               if (swipeBaseActivity.getResources().getConfiguration().orientation == 1) {
                  animator.addUpdateListener(new SwipeUpdateListener(swipeBaseActivity, 1, 0));
               } else {
                  animator.addUpdateListener(new SwipeUpdateListener(swipeBaseActivity, 1, 1));
               }

               animator.addListener(new SwipeEndListener(swipeBaseActivity, 0));
               animator.start();
            }

            return;
         }
         case 26: {
            GroupOwner groupOwner = (GroupOwner)this.target;
            View view = groupOwner.view;
            ViewParent viewParent = view.getParent();
            // The view is detached only from a ViewGroup parent; a null parent or another kind of
            // ViewParent leaves it where it is.
            if (viewParent instanceof ViewGroup) {
               ((ViewGroup)viewParent).removeView(view);
            }

            return;
         }
         default: {
            EditTextHost textInputLayout = (EditTextHost)this.target;
            textInputLayout.getEditText().requestLayout();
            return;
         }
      }
   }
}

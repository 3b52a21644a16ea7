/*
 * Maps a clock time to an alpha value from the stored start, duration and fade timings.
 */
package unnamed;

public final class AnimationState {
   public int duration = 0;
   public int fadeDuration = 0;
   public float fadeRatio = 0.0F;
   public long fadeStartTime = 0L;
   public int fromIndex = 0;
   public float fromValue = 0.0F;
   public long lastTime = 0L;
   public long startTime = 0L;
   public float toValue = 0.0F;

   public final float getAlpha(long time) {
      long startTime = this.startTime;
      if (time < startTime) {
         return 0.0F;
      }
      long fadeStartTime = this.fadeStartTime;
      // A negative fadeStartTime turns this phase off. In it, alpha runs from 1 - fadeRatio to 1
      // over fadeDuration: fadeRatio 0.4 at halfway gives 0.5 * 0.4 + 0.6 = 0.8.
      if (fadeStartTime >= 0L && time >= fadeStartTime) {
         float fadeRatio = this.fadeRatio;
         return InterpolatorUtils.clamp((float)(time - fadeStartTime) / (float)this.fadeDuration, 0.0F, 1.0F) * fadeRatio + (1.0F - fadeRatio);
      }
      // Otherwise the elapsed fraction of duration, passed through clamp with bounds 0 and 1, is
      // halved, so this phase tops out at 0.5.
      return InterpolatorUtils.clamp((float)(time - startTime) / (float)this.duration, 0.0F, 1.0F) * 0.5F;
   }
}

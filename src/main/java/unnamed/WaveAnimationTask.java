/*
 * launch, together with run reposting itself through the main-looper Handler, keeps a frame loop
 * going; run reads the view's fields, rewrites its two Path objects in place and invalidates the
 * view so the next draw uses them. onStateChanged is the loop's only exit: on ON_DESTROY it
 * removes the queued frame and unregisters, and the loop ends.
 */
package unnamed;

import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.caldazo.walkr.view.WaveView;

/**
 * The wave loop WaveView launches in its host's lifecycle scope: every frame (16 ms) it moves the
 * phase on by progressStep and rebuilds both wave paths as sines of the view's frequency around the
 * water level (progress percent of the height, from the bottom), the front one waveHeight high and
 * the back one amplitudeScale high and half a period behind; it stops when the host is destroyed.
 */
public final class WaveAnimationTask implements Runnable, LifecycleEventObserver {
    public static final long FRAME_MS = 16;
    public final WaveView view;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public WaveAnimationTask(WaveView view, Object continuation, int label) {
        this.view = view;
    }

    public void launch(Lifecycle lifecycle) {
        // A destroyed lifecycle sends no further ON_DESTROY, so starting the loop here would leave
        // nothing to stop it.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        lifecycle.addObserver(this);
        handler.post(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            handler.removeCallbacks(this);
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void run() {
        // The frequency is known only after the view's first draw with a width.
        if (view.initialized) {
            view.phaseShift += view.progressStep;
            int width = view.getWidth();
            int height = view.getHeight();
            // progress counts up from the bottom: height 400 and progress 25 give level 300, a
            // quarter of the height above the bottom edge.
            float level = height * (1.0f - view.progress / 100.0f);
            buildWave(view.wavePath, width, height, level, view.waveHeight, 0.0d);
            // Offset π gives sin(a + π) = −sin(a), so the back wave crests where the front one
            // dips.
            buildWave(view.backWavePath, width, height, level, view.amplitudeScale, Math.PI);
            view.invalidate();
        }
        handler.postDelayed(this, FRAME_MS);
    }

    private void buildWave(Path path, int width, int height, float level, float amplitude, double offset) {
        path.reset();
        path.moveTo(0.0f, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = view.frequency * x + view.phaseShift + offset;
            path.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        // x steps by 4 and can miss the right edge; width 10 samples 0, 4 and 8, so this last
        // point is placed at exactly x = 10.
        path.lineTo(width, level + (float) (amplitude * Math.sin(view.frequency * width + view.phaseShift + offset)));
        path.lineTo(width, height);
        path.close();
    }
}

/*
 * Wraps a backend so that each drawn frame stamps the clock time and asks for an idle check one
 * second later, with at most one check pending. The check compares the time since the last draw
 * with two seconds. While frames are recent it queues itself again. Once idle, it calls the
 * listener's onStop if the backend is animating and a listener is set, or clears the backend
 * otherwise. scheduleIdleCheck and the check both lock the instance, so the scheduled flag is
 * shared under that lock.
 */
package app.animation2;

import executor.AccountSwitchFragment;
import listener.AnimationListener;
import effect.EmotionEffectRequest;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.facebook.common.time.RealtimeSinceBootClock;

import java.util.concurrent.TimeUnit;

public final class AutoStopAnimationBackend<T extends AnimationBackend> extends DrawableWrapper<T> {
    public final EmotionEffectRequest backend;
    public final RealtimeSinceBootClock clock;
    public long lastDrawTime;
    public final AccountSwitchFragment scheduler;
    public boolean scheduled;
    public final Runnable idleCheckTask;

    public AutoStopAnimationBackend(EmotionEffectRequest animationBackend, EmotionEffectRequest animationBackend2, RealtimeSinceBootClock realtimeSinceBootClock, AccountSwitchFragment scheduledExecutorServiceImpl) {
        delegate = animationBackend;
        scheduled = false;
        // Once no frame has been drawn for more than two seconds, stop or clear the backend; otherwise check again later.
        idleCheckTask = new Runnable() { // from class: app.animation2.AutoStopAnimationBackend.1
            @Override // java.lang.Runnable
            public final void run() {
                synchronized (AutoStopAnimationBackend.this) {
                    // Cleared first so that the reschedule below, or a later draw, can queue a
                    // fresh check.
                    scheduled = false;
                    // Example: a last draw at 10,000 ms and now at 11,500 ms gives 1,500, which is
                    // within two seconds, so the check is queued again instead of stopping
                    // anything.
                    if (clock.now() - lastDrawTime <= 2000) {
                        scheduleIdleCheck();
                        return;
                    }
                    if (backend.animating) {
                        AnimationListener animationListener = backend.listener;
                        if (animationListener != null) {
                            animationListener.onStop();
                            return;
                        }
                        return;
                    }
                    backend.clear();
                }
            }
        };
        backend = animationBackend2;
        clock = realtimeSinceBootClock;
        scheduler = scheduledExecutorServiceImpl;
    }

    public final synchronized void scheduleIdleCheck() {
        if (!scheduled) {
            scheduled = true;
            scheduler.schedule(idleCheckTask, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    @Override // app.animation2.DrawableWrapper, app.animation2.AnimationBackend
    public final boolean drawFrame(Drawable frameBitmapHolder, Canvas canvas, int i) {
        this.lastDrawTime = this.clock.now();
        boolean drawFrame = super.drawFrame(frameBitmapHolder, canvas, i);
        scheduleIdleCheck();
        return drawFrame;
    }
}

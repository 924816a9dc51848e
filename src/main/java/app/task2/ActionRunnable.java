/*
 * Defers one of two static calls until run time: kind 0 passes target to
 * HttpClientAndroid.S5sSss5Ss5, and every other kind passes it to
 * RocketHeadlineEffectView.notifyListener.
 */
package app.task2;

import com.lanlatix.weparty.module.game.rocket.effect.RocketHeadlineEffectView;
import com.tencent.tcmediax.utils.http.HttpClientAndroid;

import app.callback2.PlayerListener;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's runtime type must match kind; a mismatch shows up as ClassCastException
        // inside run, not at construction.
        switch (this.kind) {
            case 0:
                HttpClientAndroid.S5sSss5Ss5((HttpClientAndroid) this.target);
                break;
            default:
                RocketHeadlineEffectView.notifyListener((PlayerListener) this.target);
                break;
        }
    }
}

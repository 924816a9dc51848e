/*
 * Uses the same two-way dispatch as ActionRunnable: kind 0 hands target to
 * HttpClientAndroid.sSSSSSs, and any other kind hands it to AppStartTrace.sSSSSSs.
 */
package app.task2;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.tencent.tcmediax.utils.http.HttpClientAndroid;

public final class TraceRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TraceRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The casts happen here, so a target of the wrong type for its kind fails only when the
        // runnable executes.
        switch (this.kind) {
            case 0:
                HttpClientAndroid.sSSSSSs((HttpClientAndroid) this.target);
                break;
            default:
                AppStartTrace.sSSSSSs((AppStartTrace) this.target);
                break;
        }
    }
}

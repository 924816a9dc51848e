/*
 * Uses the same int-kind dispatch as ActionRunnable, but with three objects. Kind 0 passes owner,
 * argument and state to TransportManager.s5SS55s55 as manager, TraceMetric and
 * ApplicationProcessState. Every other kind passes them to CarEffectView.finishBannerExit as view,
 * item and listener.
 */
package metrics.transport;

import app.callback2.PlayerListener;
import app.welnonia.car.CarEffectItem;

import com.lanlatix.weparty.module.welnonia.effect.CarEffectView;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;

public final class ActionTask implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object owner;
    public final Object state;

    /**
     * The parameter order is owner, kind, argument, state. Casts happen only in run(), so a wrong
     * type fails on the executing thread, not here.
     */
    public ActionTask(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
        this.state = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportManager.s5SS55s55((TransportManager) this.owner, (TraceMetric) this.argument, (ApplicationProcessState) this.state);
                return;
            default:
                CarEffectView.finishBannerExit((CarEffectView) this.owner, (CarEffectItem) this.argument, (PlayerListener) this.state);
                return;
        }
    }
}

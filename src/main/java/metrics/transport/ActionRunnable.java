/*
 * Packs one of several deferred actions into a Runnable, picked by an int kind and applied to one
 * untyped target. The constructor takes the target first and the kind second. run() casts the
 * target to the type that kind needs, so a mismatched pair throws ClassCastException.
 */
package metrics.transport;

import android.util.Log;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lanlatix.weparty.module.welnonia.effect.CarEffectView;
import com.google.firebase.messaging.WithinAppServiceConnection;
import com.google.firebase.perf.transport.TransportManager;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportManager.Ss55sSsSs((TransportManager) this.target);
                return;
            case 1:
                int unused = ContentLoadingProgressBar.SssssSsSss;
                ((ContentLoadingProgressBar) this.target).setVisibility(8);
                return;
            case 2:
                CarEffectView.hideCustomizedUser((CarEffectView) this.target);
                return;
            // Every kind other than 0, 1 or 2 ends here. It warns with the intent's action and
            // completes the bind task with null, and trySetResult leaves an already completed task
            // as it was.
            default:
                WithinAppServiceConnection.BindRequest request = (WithinAppServiceConnection.BindRequest) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                request.taskCompletionSource.trySetResult(null);
                return;
        }
    }
}

package work.foreground;

import androidx.work.impl.constraints.Ss55sSsSs_2;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.s55S5S5s5S_2;

import kotlinx.coroutines.Job;

public final class ConstraintTrackingRunnable implements Runnable {
    public final ForegroundDispatcher holder;
    public final String workSpecId;

    public ConstraintTrackingRunnable(ForegroundDispatcher dispatcher, String str) {
        this.holder = dispatcher;
        this.workSpecId = str;
    }

    /**
     * A work spec id that is missing or fails the check does nothing. Both maps are updated under
     * holder.lock with the same derived key, so they always change together.
     */
    @Override
    public final void run() {
        WorkSpec workSpec = this.holder.workManager.sSSSSSs.s5SS55s55(this.workSpecId);
        if (workSpec != null && workSpec.S5sSss5Ss5()) {
            synchronized (this.holder.lock) {
                this.holder.workSpecsById.put(s55S5S5s5S_2.sss55SSsS5(workSpec), workSpec);
                ForegroundDispatcher dispatcher = this.holder;
                // The job is stored under the spec's key so the same spec can find it later.
                Job deferred = Ss55sSsSs_2.sss55SSsS5(dispatcher.constraintsTracker, workSpec, dispatcher.taskExecutor.S5sSss5Ss5(), this.holder);
                this.holder.trackingJobs.put(s55S5S5s5S_2.sss55SSsS5(workSpec), deferred);
            }
        }
    }
}

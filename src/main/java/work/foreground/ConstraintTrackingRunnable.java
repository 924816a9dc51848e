/*
 * Starts constraint tracking for one running work item, using the dispatcher's shared maps.
 */
package work.foreground;

import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

import kotlinx.coroutines.Job;

public final class ConstraintTrackingRunnable implements Runnable {
    public final ForegroundDispatcher holder;
    public final String workSpecId;

    public ConstraintTrackingRunnable(ForegroundDispatcher dispatcher, String str) {
        this.holder = dispatcher;
        this.workSpecId = str;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = this.holder.workManager.getProcessor().getRunningWorkSpec(this.workSpecId);
        // Work that is not running or has no constraints is skipped, leaving both maps unchanged.
        if (workSpec != null && workSpec.hasConstraints()) {
            // Holding holder.lock keeps workSpecsById and trackingJobs updated together, both
            // keyed by the same generational id.
            synchronized (this.holder.lock) {
                this.holder.workSpecsById.put(WorkSpecKt.generationalId(workSpec), workSpec);
                ForegroundDispatcher dispatcher = this.holder;
                // holder itself is the listener, and listening runs on the task executor's
                // coroutine dispatcher; the returned Job is stored under the work's id.
                Job deferred = WorkConstraintsTrackerKt.listen(dispatcher.constraintsTracker, workSpec, dispatcher.taskExecutor.getTaskCoroutineDispatcher(), this.holder);
                this.holder.trackingJobs.put(WorkSpecKt.generationalId(workSpec), deferred);
            }
        }
    }
}

/*
 * Stamps CloseUtils with the first and latest activity names and times, then, while EffectRange
 * has a check pending, consumes it and reports a state code when the created and started
 * activities match.
 */
package app.lifecycle;

public final class ActivityTask implements Runnable {
    public final String activityName;

    public ActivityTask(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public final void run() {
        if (CloseUtils.startTimeMillis == 0) {
            CloseUtils.firstActivityName = activityName;
            CloseUtils.startTimeMillis = System.currentTimeMillis();
        }

        CloseUtils.lastCheckMillis = System.currentTimeMillis();
        CloseUtils.lastActivityName = activityName;

        if (!EffectRange.pendingCheck) {
            return;
        }

        EffectRange.pendingCheck = false;

        if (!EffectRange.currentActivityName.equals(EffectRange.lastActivityName)) {
            return;
        }

        boolean savedStateChanged = EffectRange.savedStateChanged;
        // A save with a null bundle reports 4, no save reports 3, and a save with a bundle reports
        // nothing.
        if (savedStateChanged && !EffectRange.hasSavedState) {
            CloseUtils.reportState(4, false);
            return;
        }


        if (!savedStateChanged) {
            CloseUtils.reportState(3, false);
        }
    }
}

/*
 * Periodic task built with two 300000 ms values (five minutes); each run asks the given monitor to
 * prune stale process entries.
 */
package monitor.cpu;

import timer.PeriodicTask;

public final class CleanupTimer extends PeriodicTask {
    public final ProcessMonitor monitor;

    public CleanupTimer(ProcessMonitor processMonitor) {
        super(300000L, 300000L);
        monitor = processMonitor;
    }

    @Override
    public final void run() {
        this.monitor.cleanStaleEntries();
    }
}

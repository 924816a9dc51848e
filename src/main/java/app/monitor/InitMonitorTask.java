/*
 * Runnable that builds a new ApmInitializer and gives it a context resolved from the application,
 * if one was supplied. It then starts the initializer with the stored start time, end time and
 * flag.
 */
package app.monitor;

import android.app.Application;

import util.ApplicationHelper;

import startup.ApmInitializer;

public final class InitMonitorTask implements Runnable {
    public final Application application;
    public final long endTime;
    public final boolean enableFlag;
    public final long startTime;

    public InitMonitorTask(Application application2, long j, long j2, boolean z) {
        this.application = application2;
        this.startTime = j;
        this.endTime = j2;
        this.enableFlag = z;
    }

    @Override
    public final void run() {
        // The whole setup sits in one try block, so any exception from resolving the context or
        // from init is dropped. No such exception reaches the thread running the task.
        try {
            // Reading the shared instance makes sure the initializer class is loaded first.
            Object existing = ApmInitializer.instance;
            Application application2 = this.application;
            ApmInitializer apmInitializer = new ApmInitializer();
            // When no application is given, this task does not set the context field.
            if (application2 != null) {
                apmInitializer.context = ApplicationHelper.resolve(application2);
            }
            apmInitializer.init(this.startTime, this.endTime, this.enableFlag);
        } catch (Exception unused) {
        }
    }
}

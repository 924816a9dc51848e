/*
 * Runs crash-reporting startup work. It refreshes startup state, then does a refresh that depends
 * on the process. It always initialises the core afterwards and starts pending tasks when a
 * scheduler handler and init info are available.
 */
package com.ralnevan.insight.worker;

import android.content.Context;

import com.ralnevan.insight.nativecrash.NativeImpl;
import com.bytedance.apm.common.utility.NetworkUtils;

public final class CrashReportTask implements Runnable {

    public Context context;

    @Override
    public final void run() {
        // Any failure here is swallowed so that the process-specific refresh below still runs.
        try {
            startup.StartupState.update();
        } catch (Throwable ignored) {
        }
        try {
            // The main process passes network state to the loader, and every other process
            // refreshes the native side instead.
            if (com.ralnevan.insight.process.ProcessInfo.isMainProcess(context)) {
                BubbleImageLoader.getInstance().update(NetworkUtils.SSSsS(context));
            } else {
                NativeImpl.refresh();
            }
        } catch (Throwable t) {
            report.ViewVisibility.report(t);
        } finally {
            // This sits in finally, so the core is initialised even when the refresh above throws.
            core.Initializer.getInstance().init(
                    com.ralnevan.insight.CrashEnv.getInstance().getSettings(),
                    common.Ids.currentId()
            );

            // Pending tasks need both a handler to post to and app init info; if either is
            // missing, none are started.
            if (core.Schedulers.get().handler != null && com.ralnevan.insight.AppIdentity.initInfo != null) {
                pending.PendingTasks.create(
                        context,
                        core.Schedulers.get().handler
                ).start();
            }
        }
    }
}

/*
 * Runs on an executor and calls sync on the CloudMessageDispatcher singleton only when
 * ProcessGuard reports the main process for the stored context.
 */
package cc.ee.cc.cc;

import process.ProcessGuard;

import android.content.Context;

import app.push.CloudMessageDispatcher;

public final class StartupTask implements Runnable {
    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (ProcessGuard.isMainProcess(context)) {
            CloudMessageDispatcher.getInstance().sync();
        }
    }
}

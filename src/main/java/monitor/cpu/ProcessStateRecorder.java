package monitor.cpu;

import app.foreground.Listener;

import room.notify.FlagUserInfo;

/**
 * Records this process's foreground state in shared preferences, keyed by process name.
 */
public final class ProcessStateRecorder implements Listener {
    public final ProcessMonitor owner;

    public ProcessStateRecorder(ProcessMonitor processMonitor) {
        owner = processMonitor;
    }

    @Override
    public final void onForeground() {
        // The value is stored as "pid,true" when the app comes to the foreground.
        owner.prefs.edit().putString(FlagUserInfo.processName(), android.os.Process.myPid() + "," + true).apply();
    }

    @Override
    public final void onBackground() {
        // The value is stored as "pid,false" when the app goes to the background.
        owner.prefs.edit().putString(FlagUserInfo.processName(), android.os.Process.myPid() + "," + false).apply();
    }
}

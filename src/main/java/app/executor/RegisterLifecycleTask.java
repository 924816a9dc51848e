/*
 * Delayed task that adds the shared LifecycleCallback to the CallbackRegistry list at most once
 * and, when FlagUserInfo reports a first time, registers a LaunchLifecycleListener with the
 * activity life observer.
 */
package app.executor;

import app.event.LifecycleCallback;
import app.flag.FlagUserInfo;
import app.launch.LaunchLifecycleListener;
import app.lifecycle.CallbackRegistry;
import app.task.DelayedTask;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.concurrent.CopyOnWriteArrayList;

public final class RegisterLifecycleTask extends DelayedTask {
    @Override
    public final void run() {
        LifecycleCallback callback = LifecycleCallback.callback;
        CopyOnWriteArrayList copyOnWriteArrayList = CallbackRegistry.callbacks;
        // The contains check keeps repeated runs from adding the same callback twice.
        if (!copyOnWriteArrayList.contains(callback)) {
            copyOnWriteArrayList.add(callback);
        }
        if (FlagUserInfo.isFirstTime()) {
            ActivityLifeObserver.getInstance().register(new LaunchLifecycleListener());
        }
    }

    public RegisterLifecycleTask(long j) {
        super(j);
    }
}

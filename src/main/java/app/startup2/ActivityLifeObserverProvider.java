/*
 * Service provider that returns whatever ActivityLifeObserver.getInstance gives on each
 * createService call.
 */
package app.startup2;

import com.lanlatix.frame.aab.ServiceProvider;

import com.bytedance.apm.core.ActivityLifeObserver;

public final class ActivityLifeObserverProvider implements ServiceProvider {
    @Override
    public final Object createService() {
        return ActivityLifeObserver.getInstance();
    }
}

/*
 * Service provider that builds a new ApmAgentServiceImpl on every createService call, so calls
 * share no instance.
 */
package app.startup2;

import com.lanlatix.frame.aab.ServiceProvider;

import com.bytedance.apm.impl.ApmAgentServiceImpl;

public final class ApmAgentServiceProvider implements ServiceProvider {
    @Override
    public final Object createService() {
        return new ApmAgentServiceImpl();
    }
}

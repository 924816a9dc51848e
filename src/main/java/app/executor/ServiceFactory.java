/*
 * Factory that builds a new ServiceImpl instance each time create is called.
 */
package app.executor;

import app.common.factory.Factory;
import app.service.ServiceImpl;

public final class ServiceFactory implements Factory {
    @Override
    public final Object create() {
        return new ServiceImpl();
    }
}

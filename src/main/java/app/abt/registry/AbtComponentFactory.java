/*
 * Adapts a component-container callback into a factory: create passes the container straight to
 * AbtRegistrar.sss55SSsS5 and returns what it builds.
 */
package app.abt.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return AbtRegistrar.sss55SSsS5(componentContainer);
    }
}

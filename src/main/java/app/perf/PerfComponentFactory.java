/*
 * A Firebase ComponentFactory whose create hands the container directly to
 * FirebasePerfRegistrar.sss55SSsS5 and returns that result unchanged. It keeps no state.
 */
package app.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerfRegistrar;

public final class PerfComponentFactory implements ComponentFactory {

    @Override
    public final Object create(final ComponentContainer container) {
        return FirebasePerfRegistrar.sss55SSsS5(container);
    }
}

/*
 * Component factory that passes the container to a static FirebaseInstallationsRegistrar method
 * and returns whatever that method builds.
 */
package app.installations;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

/** {@link ComponentFactory} for Firebase Installations instances. */
public final class InstallationsComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return FirebaseInstallationsRegistrar.sss55SSsS5(componentContainer);
    }
}

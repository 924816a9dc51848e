/*
 * Declares the library-restricted binder callback interface for unused-app restriction backports.
 */
package unusedapprestrictions;

import android.os.IInterface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface IUnusedAppRestrictionsBackportCallback extends IInterface {
    /**
     * Dollar signs are replaced with dots when the class loads.
     */
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');
}

/*
 * A ViewBinding with no fields and no views.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class EmptyBinding2 implements ViewBinding {
    // This binding holds no root view.
    @Override
    @NonNull
    public View getRoot() {
        // Every call ends here, so callers must never ask this binding for its root.
        throw new UnsupportedOperationException();
    }

}

/*
 * Wraps a single LinearLayout and exposes it as the binding's root; it holds no child views, so
 * the root is the only handle it gives.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LinearContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

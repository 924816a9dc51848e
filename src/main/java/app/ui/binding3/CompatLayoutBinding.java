/*
 * Binds a layout whose only referenced view is its LinearLayoutCompat root. Construction stores
 * that container and getRoot returns it, so the binding acts as a typed handle on it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class CompatLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    public CompatLayoutBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

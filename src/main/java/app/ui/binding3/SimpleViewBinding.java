/*
 * Wraps a single view of any type and returns it from getRoot, with no child views held.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class SimpleViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public SimpleViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

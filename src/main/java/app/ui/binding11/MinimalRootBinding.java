package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with only a constraint root and no child references.
 */
public final class MinimalRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public MinimalRootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * The layout holds nothing but its root, so the root is built here; with attachToParent it is
     * added to parent.
     */
    @NonNull
    public static MinimalRootBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        ConstraintLayout root = new ConstraintLayout(inflater.getContext());
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new MinimalRootBinding(root);
    }

    /**
     * Returns the single stored root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

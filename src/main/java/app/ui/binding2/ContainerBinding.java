package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a nested product detail binding inside a root layout.
 */
public final class ContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProductDetailBinding content;


    /**
     * The nested binding is kept as given. Its own root is not what getRoot returns.
     */
    public ContainerBinding(
            @NonNull ConstraintLayout root,
            @NonNull ProductDetailBinding content) {
        this.root = root;
        this.content = content;
    }


    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}

/*
 * Binds a layout whose root contains one required child, which is bound in turn as a
 * ProductDetailBinding and exposed as content.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProductDetailBinding content;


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

    /**
     * Binds the ID store's "my id" panel (layout_my_good_id): its root and the id's details
     * (layout_my_good_id_info).
     */
    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        // bind looks up the child by resource id and throws a NullPointerException naming that id
        // if it is absent. The root view is cast to ConstraintLayout, so a root of any other type
        // fails with a ClassCastException.
        int id = com.lanlatix.weparty.store.R.id.layout_my_good_id_info;
        View content = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ContainerBinding((ConstraintLayout) rootView, ProductDetailBinding.bind(content));
    }
}

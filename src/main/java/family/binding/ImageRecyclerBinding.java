/*
 * Holds a ConstraintLayout root with one image view and one RecyclerView; the constructor stores
 * them and getRoot returns the layout. Unlike most bindings in this package, the root field is
 * named rootView.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No lookup is done; the caller supplies views from one tree.
     */
    public ImageRecyclerBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatImageView imageView2, @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView2;
        this.imageView = imageView2;
        this.recyclerView = recyclerView2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}

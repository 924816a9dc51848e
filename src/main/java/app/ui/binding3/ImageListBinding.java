/*
 * Holds an image, a recycler list and a footer view under a constraint layout root; the footer is
 * typed only as View, so callers get only the base view methods on it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView image;
    @NonNull public final RecyclerView list;
    @NonNull public final View footer;
    /**
     * Arguments follow field order; nothing is checked or looked up here.
     */
    public ImageListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image,
            @NonNull RecyclerView list, @NonNull View footer) {
        this.root = root;
        this.image = image;
        this.list = list;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

/*
 * Holds a ConstraintLayout root, an image view and a RecyclerView. The constructor stores the
 * three references as given, and getRoot returns the root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with an image view and a RecyclerView.
 */
public final class ImageRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * ScrollProfileBinding keeps an instance of this class in its footerBinding field.
     */
    public ImageRecyclerBinding(@NonNull final ConstraintLayout rootLayout,
                                @NonNull final AppCompatImageView iconImage,
                                @NonNull final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}

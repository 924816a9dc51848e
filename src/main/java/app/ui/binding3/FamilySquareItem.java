/*
 * Binds a square list item made of a network image and a title text under a constraint-layout
 * root, with getRoot returning that root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class FamilySquareItem implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The title comes first, ahead of rootView and image, unlike the field order, so positional
     * callers must follow this signature.
     */
    public FamilySquareItem(@NonNull AppCompatTextView title, @NonNull ConstraintLayout rootView,
                            @NonNull NetworkImageView image) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

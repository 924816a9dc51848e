/*
 * Pairs a ConstraintLayout root with one image view; the constructor only stores the two
 * references and getRoot hands back the root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** Binding for a layout with a single image view. */
public final class ImageOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconImage;

    public ImageOnlyBinding(@NonNull final ConstraintLayout rootLayout,
                            @NonNull final AppCompatImageView iconImage) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}

/*
 * Pairs an image view and a text label with their root. Unlike the other bindings in this package,
 * the root is typed as a plain View rather than a layout class.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelText;

    public ImageTextBinding2(@NonNull View rootView,
                             @NonNull AppCompatImageView iconView,
                             @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root with no cast, since it is already stored as a View.
        return rootView;
    }
}

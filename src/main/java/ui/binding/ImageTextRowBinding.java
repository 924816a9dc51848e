/*
 * Wraps the ConstraintLayout root of a row layout for the ViewBinding contract; the constructor
 * takes the root plus an icon and two text views, and getRoot hands back the root it was given.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public ImageTextRowBinding(@NonNull ConstraintLayout root,
                               @NonNull AppCompatImageView icon,
                               @NonNull AppCompatTextView title,
                               @NonNull AppCompatTextView subtitle) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * Holds a root ConstraintLayout, a left and a right NetworkImageView, and a left and a right text
 * view, set once through the constructor and read through public final fields.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class DualImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView leftImage;

    @NonNull
    public final NetworkImageView rightImage;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    /**
     * The constructor takes leftText and rightText before rootLayout and the images after it,
     * unlike the field order. Type checks catch a root passed out of place, but not left and right
     * swapped within a pair.
     */
    public DualImageTextBinding(
            @NonNull AppCompatTextView leftText,
            @NonNull AppCompatTextView rightText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView leftImage,
            @NonNull NetworkImageView rightImage) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}

/*
 * Groups a root ConstraintLayout with two NetworkImageViews and two text views, named as a left
 * and right pair, and exposes them as public final fields with the root returned by getRoot.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class DualImageCaptionBinding implements ViewBinding {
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
     * Parameters come in a different order from the fields: both texts first, then the root, then
     * both images. A caller that follows field order will not compile, but swapping left and right
     * within a pair of the same type will.
     */
    public DualImageCaptionBinding(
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

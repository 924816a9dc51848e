/*
 * Groups the views of a card with two plain ImageViews, one network-loaded photo and two text
 * views under a ConstraintLayout. Construction only stores the given views, and getRoot returns
 * the ConstraintLayout as the card's top view.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ItemDualImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final NetworkImageView photoView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * The parameter order matches the field order exactly. No view is searched for or validated,
     * so each reference must come from the same inflated hierarchy.
     */
    public ItemDualImageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull NetworkImageView photoView,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.photoView = photoView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

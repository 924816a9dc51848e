/*
 * Holds a card's root layout, a network image, a text label and a divider view. getRoot returns
 * the ConstraintLayout passed as the root argument, while the View passed first to the constructor
 * is kept as the divider field, so those two arguments must not be swapped.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class CardItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView label;

    public CardItemBinding(@NonNull View rootView,
            @NonNull AppCompatTextView label, @NonNull ConstraintLayout root,
            @NonNull NetworkImageView image) {
        this.rootView = root;
        this.image = image;
        this.label = label;
        this.divider = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

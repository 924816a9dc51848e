/*
 * Holds a row's ConstraintLayout root, a NetworkImageView and two text views for direct access.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * The texts come first and the root third; because firstText and secondText are the same type,
     * the compiler cannot catch them being passed in swapped order.
     */
    public ImageTextRowBinding(@NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the row layout itself.
        return rootView;
    }
}

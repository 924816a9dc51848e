/*
 * Keeps typed references to a NetworkImageView together with two text views under one
 * ConstraintLayout root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Both texts come before the root and image in the argument list, the reverse of the field
     * order; firstText and secondText share a type, so a swapped pair still compiles and only the
     * argument order keeps them apart.
     */
    public ImageTextPairBinding(@NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Keeps typed references to two text views and a NetworkImageView under a ConstraintLayout root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class TextImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Both texts come before the root and image in the arguments, while the fields place the image
     * between the texts; the same-typed texts can be swapped without a compile error.
     */
    public TextImageBinding(@NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.imageView = imageView;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

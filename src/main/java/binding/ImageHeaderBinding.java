/*
 * Keeps a ConstraintLayout root and one AppCompatImageView supplied by the caller.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;


    /**
     * ivBg and imageView are both AppCompatImageView, so passing them in swapped order still
     * compiles but stores the wrong image.
     */
    public ImageHeaderBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatImageView ivBg,
                             @NonNull AppCompatImageView imageView,
                             @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the root given as the first constructor argument.
        return rootView;
    }
}

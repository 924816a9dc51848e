/*
 * Holds the root, a network image and a name text of one item layout. It has no inflate or bind,
 * so instances come only from the constructor, whose caller supplies every view.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class CoverItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView nameView;

    /**
     * The name view comes first in the parameter list, ahead of the root.
     */
    public CoverItemBinding(@NonNull AppCompatTextView nameView,
            @NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

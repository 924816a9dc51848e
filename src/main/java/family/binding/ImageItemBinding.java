/*
 * Binds a root ConstraintLayout with one image child found by id iv_rule_cancel. It has bind but
 * no inflate, so the caller supplies an already inflated view.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    public ImageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds dialog_family_rank_help: its close image. */
    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_rule_cancel);
        // Only one view is required, so the message names the layout rather than the id.
        if (imageView == null) {
            throw new NullPointerException("Missing required view in dialog_family_rank_help");
        }
        // The cast throws ClassCastException if the given view is not a ConstraintLayout.
        return new ImageItemBinding((ConstraintLayout) rootView, imageView);
    }

}

/*
 * Ties together a root and an inner ConstraintLayout, a ScrollView, a network image view and a
 * plain view with two nested bindings, a RecyclerPanelBinding and an ImageRecyclerBinding. The
 * constructor stores all seven references, and getRoot returns the outer root.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class ScrollProfileBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final NetworkImageView avatarImage;
    /**
     * This field is a nested binding rather than a view, so the panel's views are reached through
     * it, e.g. bodyBinding.recyclerView.
     */
    @NonNull
    public final RecyclerPanelBinding bodyBinding;
    @NonNull
    public final View divider;
    /**
     * Likewise, footerBinding.iconImage and footerBinding.recyclerView reach the views of the
     * nested image-and-list block.
     */
    @NonNull
    public final ImageRecyclerBinding footerBinding;

    public ScrollProfileBinding(@NonNull final ConstraintLayout rootLayout,
                                @NonNull final ConstraintLayout contentLayout,
                                @NonNull final ScrollView scrollView,
                                @NonNull final NetworkImageView avatarImage,
                                @NonNull final RecyclerPanelBinding bodyBinding,
                                @NonNull final View divider,
                                @NonNull final ImageRecyclerBinding footerBinding) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.avatarImage = avatarImage;
        this.bodyBinding = bodyBinding;
        this.divider = divider;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}

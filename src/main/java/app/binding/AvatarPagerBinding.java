/*
 * Gives page-based screens direct access to a ViewPager2 under a ConstraintLayout root. The
 * constructor takes the root, an AvatarView and the pager in that order, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.imageview.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class AvatarPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    public AvatarPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

/*
 * Wraps a layout whose root is a shimmer frame layout rather than a ConstraintLayout; the
 * constructor also receives a level view, and getRoot returns the stored root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.shimmer.ShimmerFrameLayout;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout root;

    public ShimmerBinding(@NonNull ShimmerFrameLayout root,
                          @NonNull UserSvipLevelView svipLevelview) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * `bind` looks up three avatar views by id under the given root, in the order center, left, right.
 * It stops at the first one not found and throws with that view's resource name. When all three
 * are found, it wraps them with the root, which must be a ConstraintLayout. `getRoot` returns that
 * root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.R;

public final class RankTopItemBinding implements ViewBinding {

    @NonNull
    public final AvatarView avatarCenter;

    @NonNull
    public final AvatarView avatarLeft;

    @NonNull
    public final AvatarView avatarRight;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order is center, left, right; all three share a type, so the compiler cannot catch
     * a swap.
     */
    public RankTopItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AvatarView avatarView, @NonNull AvatarView avatarView2, @NonNull AvatarView avatarView3) {
        this.rootView = constraintLayout;
        this.avatarCenter = avatarView;
        this.avatarLeft = avatarView2;
        this.avatarRight = avatarView3;
    }

    @NonNull
    public static RankTopItemBinding bind(@NonNull View view) {
        // `id2` is reassigned just before each lookup. For example, if center and left are found
        // but right is not, `id2` was last set to `R.id.avatar_right`, and the message below names
        // that resource.
        int id2 = R.id.avatar_center;
        AvatarView avatarView = (AvatarView) ViewFinder.findChildViewById(id2, view);
        if (avatarView != null) {
            id2 = R.id.avatar_left;
            AvatarView avatarView2 = (AvatarView) ViewFinder.findChildViewById(id2, view);
            if (avatarView2 != null) {
                id2 = R.id.avatar_right;
                AvatarView avatarView3 = (AvatarView) ViewFinder.findChildViewById(id2, view);
                if (avatarView3 != null) {
                    // Reached only when all three views exist; a root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    return new RankTopItemBinding((ConstraintLayout) view, avatarView, avatarView2, avatarView3);
                }
            }
        }
        // id2 holds the id of the first view that was not found
        String resourceName = view.getResources().getResourceName(id2);
        // A missing required view fails at bind time with the resource name, rather than later
        // when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Binds a card layout holding an icon, a network banner image and two text views under a
 * ConstraintLayout root. The three-argument inflate builds the tree and hands its root to bind,
 * which finds the children by id; getRoot returns that root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final NetworkImageView banner;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * The root is the fourth parameter, not the first, and avatar and background are stored as
     * icon and banner.
     */
    public ProfileCardBinding(@NonNull AppCompatImageView avatar,
                              @NonNull AppCompatTextView title,
                              @NonNull AppCompatTextView subtitle,
                              @NonNull ConstraintLayout root,
                              @NonNull NetworkImageView background) {
        this.root = root;
        this.icon = avatar;
        this.banner = background;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                             @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.layout_user_help_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout layout_user_help_item, found by their ids. */
    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's order: iv_penalize_action is the icon,
        // tv_report_content the title, tv_action the subtitle, then the cast root, then iv_report
        // as banner; a missing id yields null.
        return new ProfileCardBinding(
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_penalize_action),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_report_content),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_action),
                (ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_report));
    }
}

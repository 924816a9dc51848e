/*
 * Inflates and binds an upgrade-level row under a ConstraintLayout root. inflate loads the layout
 * and delegates to bind. bind looks up nine child ids in a fixed order and stops with a
 * NullPointerException that names the first absent id. It then casts the text ids to
 * AppCompatTextView and the avatar id to AvatarView and passes everything to the constructor. The
 * binding exposes three divider Views and titleText.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View dividerMiddle;

    /**
     * Parameters are ordered as the three dividers, five text views, the root, then the avatar.
     * Because all five text views share one type, only position tells them apart, so callers
     * building this by hand must keep that order.
     */
    public MultiViewBinding(@NonNull View dividerTop,
                            @NonNull View dividerBottom,
                            @NonNull View dividerMiddle,
                            @NonNull AppCompatTextView leftText,
                            @NonNull AppCompatTextView subtitleText,
                            @NonNull AppCompatTextView rightText,
                            @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView summaryText,
                            @NonNull ConstraintLayout rootView,
                            @NonNull AvatarView avatarView) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.dividerMiddle = dividerMiddle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static MultiViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_upgrade_level_item, parent, false);
    // attachToParent true needs a non-null parent for addView; with false, the view is returned
    // unattached.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MultiViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    // The two-argument form never attaches.
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_upgrade_level_item; a missing view throws with its id. */
  @NonNull
  public static MultiViewBinding bind(@NonNull View rootView) {
    // dividerTop comes from split_line, dividerBottom from v_bottom and dividerMiddle from
    // center_line. All three are passed without a cast, so they may be any view type.
    View dividerTopView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.split_line);
    if (dividerTopView == null) throw new NullPointerException("Missing required view with ID: split_line");
    View dividerBottomView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.v_bottom);
    if (dividerBottomView == null) throw new NullPointerException("Missing required view with ID: v_bottom");
    View dividerMiddleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.center_line);
    if (dividerMiddleView == null) throw new NullPointerException("Missing required view with ID: center_line");
    View leftTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_title_left);
    if (leftTextView == null) throw new NullPointerException("Missing required view with ID: tv_title_left");
    View subtitleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_desc);
    if (subtitleTextView == null) throw new NullPointerException("Missing required view with ID: tv_desc");
    View rightTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_title_right);
    if (rightTextView == null) throw new NullPointerException("Missing required view with ID: tv_title_right");
    // titleText is the tv_title child, distinct from tv_title_left and tv_title_right, which are
    // looked up separately.
    View titleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_title);
    if (titleTextView == null) throw new NullPointerException("Missing required view with ID: tv_title");
    View summaryTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_sub_desc);
    if (summaryTextView == null) throw new NullPointerException("Missing required view with ID: tv_sub_desc");
    // The avatar id is checked last, so a layout missing only this view still throws
    // NullPointerException, after all the other lookups have succeeded.
    View avatarViewView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.avatar);
    if (avatarViewView == null) throw new NullPointerException("Missing required view with ID: avatar");
    // A text id that resolves to something other than an AppCompatTextView, or an avatar that is
    // not an AvatarView, throws ClassCastException at this call.
    return new MultiViewBinding(dividerTopView, dividerBottomView, dividerMiddleView, (AppCompatTextView) leftTextView, (AppCompatTextView) subtitleTextView, (AppCompatTextView) rightTextView, (AppCompatTextView) titleTextView, (AppCompatTextView) summaryTextView, (ConstraintLayout) rootView, (AvatarView) avatarViewView);
  }
}

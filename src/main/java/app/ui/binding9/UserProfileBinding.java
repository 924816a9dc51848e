/*
 * Stores the views of a profile block under a ConstraintLayout root: two AvatarViews, a nested
 * content layout, an actions row, two divider views and six text views. It keeps only what the
 * constructor receives. There is no id lookup, so the caller must supply every view.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class UserProfileBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bioText;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView giftText;

  @NonNull
  public final AppCompatTextView likesText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AvatarView badgeAvatar;

  /**
   * actionsRow is a LinearLayoutCompat, the only linear container held here; contentLayout is the
   * other nested group.
   */
  @NonNull
  public final LinearLayoutCompat actionsRow;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatTextView fansText;

  /**
   * The parameters are grouped by type: the content layout and both avatars first, then the two
   * dividers, then actionsRow, then the text views with fansText last. Two views of the same type
   * passed in swapped positions compile without error.
   */
  public UserProfileBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final AvatarView avatarView,
      @NonNull final AvatarView badgeAvatar, @NonNull final View dividerTop,
      @NonNull final View dividerBottom, @NonNull final LinearLayoutCompat actionsRow,
      @NonNull final AppCompatTextView bioText, @NonNull final AppCompatTextView followText,
      @NonNull final AppCompatTextView levelText, @NonNull final AppCompatTextView giftText,
      @NonNull final AppCompatTextView likesText, @NonNull final AppCompatTextView fansText) {
    this.rootView = rootView;
    this.bioText = bioText;
    this.followText = followText;
    this.levelText = levelText;
    this.giftText = giftText;
    this.likesText = likesText;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.badgeAvatar = badgeAvatar;
    this.actionsRow = actionsRow;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.fansText = fansText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

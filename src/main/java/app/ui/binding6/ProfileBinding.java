/*
 * Collects the views of a profile card in final fields: avatar, name, level and follow texts,
 * several icons, a tags layout, an EffectView, a footer, a divider, and two nested
 * UserAvatarBinding rows. The constructor only stores what it is given, with no lookup or check;
 * getRoot returns the root passed in, and the nested rows are reached through userInfo and
 * guestInfo.
 */
package app.ui.binding6;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.tags.TagsLayout;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatTextView followText;

  /**
   * guestInfo and userInfo share the UserAvatarBinding type, so each exposes its own avatar, name,
   * publicBtn, sexIcon and sexLayout; which row is meant comes only from the field used.
   */
  @NonNull
  public final UserAvatarBinding guestInfo;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView sexIcon;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final UserAvatarBinding userInfo;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Parameter order differs from field order, e.g. nameText is fourth and descText eighteenth;
   * five image views and five text views share types, so a misordered call compiles silently and
   * binds the wrong view.
   */
  public ProfileBinding(@NonNull final ConstraintLayout root,
      @NonNull final NetworkImageView avatar, @NonNull final ConstraintLayout content,
      @NonNull final AppCompatTextView nameText, @NonNull final AppCompatImageView sexIcon,
      @NonNull final UserAvatarBinding userInfo, @NonNull final EffectView effectView,
      @NonNull final AppCompatImageView badgeIcon, @NonNull final AppCompatTextView levelText,
      @NonNull final AppCompatTextView followText, @NonNull final UserAvatarBinding guestInfo,
      @NonNull final AppCompatImageView giftIcon, @NonNull final AppCompatImageView coverImage,
      @NonNull final AppCompatImageView crownIcon, @NonNull final AppCompatTextView tagText,
      @NonNull final TagsLayout tagsLayout, @NonNull final ConstraintLayout footer,
      @NonNull final AppCompatTextView descText, @NonNull final View divider) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
    this.nameText = nameText;
    this.sexIcon = sexIcon;
    this.userInfo = userInfo;
    this.effectView = effectView;
    this.badgeIcon = badgeIcon;
    this.levelText = levelText;
    this.followText = followText;
    this.guestInfo = guestInfo;
    this.giftIcon = giftIcon;
    this.coverImage = coverImage;
    this.crownIcon = crownIcon;
    this.tagText = tagText;
    this.tagsLayout = tagsLayout;
    this.footer = footer;
    this.descText = descText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

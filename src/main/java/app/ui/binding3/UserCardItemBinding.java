/*
 * Holds a ConstraintLayout row with an avatar, an icon, four text views, a background view and a
 * divider, all handed ready-made to the constructor.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class UserCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView icon;

  /**
   * background and divider are both plain View fields, so passing them swapped still compiles.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Order runs title, avatar, icon, background, divider, name, subtitle, count; the four text
   * views share one type, so only their position decides which label each field holds.
   */
  public UserCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AvatarView avatar, @NonNull ImageView icon,
      @NonNull View background, @NonNull View divider, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatar = avatar;
    this.icon = icon;
    this.background = background;
    this.divider = divider;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

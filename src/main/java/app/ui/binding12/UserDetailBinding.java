/*
 * Binds the profile-card layout to a holder of its fourteen views. inflate creates the layout
 * detached from parent, adds it to parent on request, and passes the root to bind. bind looks up
 * each child with findViewById and feeds the results straight into the constructor in parameter
 * order. getRoot returns the root given to bind.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.tags.TagsLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TagsLayout tags;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final UserSvipLevelView svipLevel;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * Several parameters share a type (avatar and coverImage; badge and icon; subtitleText, infoText
   * and extraText; rootView and footer), so a swapped argument compiles and binds the wrong view.
   */
  public UserDetailBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull AppCompatImageView badge, @NonNull View divider, @NonNull AppCompatImageView icon,
      @NonNull UserLevelView levelView, @NonNull UserNameTextView nameText,
      @NonNull NetworkImageView coverImage, @NonNull AppCompatTextView subtitleText,
      @NonNull TagsLayout tags, @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView extraText, @NonNull UserSvipLevelView svipLevel,
      @NonNull ConstraintLayout footer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.divider = divider;
    this.icon = icon;
    this.levelView = levelView;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.subtitleText = subtitleText;
    this.tags = tags;
    this.infoText = infoText;
    this.extraText = extraText;
    this.svipLevel = svipLevel;
    this.footer = footer;
  }

  /** The profile card a private chat shows of the other user (layout item_message_profile). */
  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view, which bind casts to
    // ConstraintLayout. Attaching through inflate would return parent instead.
    View root = inflater.inflate(com.lanlatix.weparty.message.R.layout.item_message_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailBinding bind(@NonNull View root) {
    // Arguments map by position, and several field names differ from their ids: badge takes
    // room_wave, divider takes view_line, coverImage takes iv_bg, subtitleText takes sex, infoText
    // takes tv_merchant, extraText takes tv_new and footer takes message_profile_layout.
    // findViewById searches root and all its descendants, so any view below root with a matching
    // id can be picked.
    return new UserDetailBinding((ConstraintLayout) root,
        root.findViewById(com.lanlatix.weparty.message.R.id.avatar),
        root.findViewById(com.lanlatix.weparty.message.R.id.room_wave),
        root.findViewById(com.lanlatix.weparty.message.R.id.view_line),
        root.findViewById(com.lanlatix.weparty.message.R.id.icon),
        root.findViewById(com.lanlatix.weparty.message.R.id.level_view),
        root.findViewById(com.lanlatix.weparty.message.R.id.name),
        root.findViewById(com.lanlatix.weparty.message.R.id.iv_bg),
        root.findViewById(com.lanlatix.weparty.message.R.id.sex),
        root.findViewById(com.lanlatix.weparty.message.R.id.tags_layout),
        root.findViewById(com.lanlatix.weparty.message.R.id.tv_merchant),
        root.findViewById(com.lanlatix.weparty.message.R.id.tv_new),
        root.findViewById(com.lanlatix.weparty.message.R.id.v_s_vip_level),
        root.findViewById(com.lanlatix.weparty.message.R.id.message_profile_layout));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

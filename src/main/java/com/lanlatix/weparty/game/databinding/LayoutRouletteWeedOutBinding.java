package com.lanlatix.weparty.game.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

/**
 * The roulette dialog's weed-out banner (weed_out_layout: weed_out_avatar, weed_out_tv), under the
 * names RouletteDialog reads: the group itself, the avatar and the text.
 */
public final class LayoutRouletteWeedOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout weedOutGroup;

  @NonNull
  public final AvatarView weedOutAvatar;

  @NonNull
  public final AppCompatTextView weedOutText;

  public LayoutRouletteWeedOutBinding(@NonNull ConstraintLayout weedOutGroup, @NonNull AvatarView weedOutAvatar,
      @NonNull AppCompatTextView weedOutText) {
    this.weedOutGroup = weedOutGroup;
    this.weedOutAvatar = weedOutAvatar;
    this.weedOutText = weedOutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return weedOutGroup;
  }
}

package com.lanlatix.weparty.game.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.roulette.view.RouletteWinRateProgressBar;

/**
 * The roulette dialog's win-rate group (win_rate_layout: tv_win_rate, win_rate_avatar,
 * win_rate_progress), under the names RouletteDialog reads.
 */
public final class LayoutRouletteWinRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout winRateGroup;

  @NonNull
  public final AppCompatTextView winRateText;

  @NonNull
  public final AvatarView winRateAvatar;

  @NonNull
  public final RouletteWinRateProgressBar seekProgress;

  public LayoutRouletteWinRateBinding(@NonNull ConstraintLayout winRateGroup, @NonNull AppCompatTextView winRateText,
      @NonNull AvatarView winRateAvatar, @NonNull RouletteWinRateProgressBar seekProgress) {
    this.winRateGroup = winRateGroup;
    this.winRateText = winRateText;
    this.winRateAvatar = winRateAvatar;
    this.seekProgress = seekProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return winRateGroup;
  }
}

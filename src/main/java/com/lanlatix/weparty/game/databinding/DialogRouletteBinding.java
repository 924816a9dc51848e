package com.lanlatix.weparty.game.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CircleView;
import com.lanlatix.frame.commonui.widget.roulette.RouletteView;
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialogBinder;

/**
 * The roulette dialog (game layout dialog_roulette), under the names RouletteDialog reads; the
 * views are found by RouletteDialogBinder, in its constructor order: the bet buttons
 * (bet_btn_layout), collapse and rules buttons, the add-bet tip layer, the two panel lights, the
 * centre count-down mask (panel_mask), the wheel, the betting time, the centre count-down, the
 * default indicator, the jackpot, the joined people, the indicator count-down, and the weed-out
 * and win-rate groups.
 */
public final class DialogRouletteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutRouletteBetBtnBinding centerBinding;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout flAddBetTip;

  @NonNull
  public final ImageView ivRouletteLight1;

  @NonNull
  public final ImageView pointerImage;

  @NonNull
  public final CircleView centerCountDownBg;

  @NonNull
  public final RouletteView rouletteView;

  @NonNull
  public final AppCompatTextView bettingCountDownView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final AppCompatTextView jackpotText;

  @NonNull
  public final AppCompatTextView joinedText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final LayoutRouletteWeedOutBinding footerBinding;

  @NonNull
  public final LayoutRouletteWinRateBinding actionBinding;

  public DialogRouletteBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutRouletteBetBtnBinding centerBinding,
      @NonNull ImageView backgroundImage, @NonNull ImageView coverImage, @NonNull FrameLayout flAddBetTip,
      @NonNull ImageView ivRouletteLight1, @NonNull ImageView pointerImage, @NonNull CircleView centerCountDownBg,
      @NonNull RouletteView rouletteView, @NonNull AppCompatTextView bettingCountDownView,
      @NonNull AppCompatTextView subtitleText, @NonNull ImageView indicatorImage,
      @NonNull AppCompatTextView jackpotText, @NonNull AppCompatTextView joinedText,
      @NonNull AppCompatTextView hintText, @NonNull LayoutRouletteWeedOutBinding footerBinding,
      @NonNull LayoutRouletteWinRateBinding actionBinding) {
    this.rootView = rootView;
    this.centerBinding = centerBinding;
    this.backgroundImage = backgroundImage;
    this.coverImage = coverImage;
    this.flAddBetTip = flAddBetTip;
    this.ivRouletteLight1 = ivRouletteLight1;
    this.pointerImage = pointerImage;
    this.centerCountDownBg = centerCountDownBg;
    this.rouletteView = rouletteView;
    this.bettingCountDownView = bettingCountDownView;
    this.subtitleText = subtitleText;
    this.indicatorImage = indicatorImage;
    this.jackpotText = jackpotText;
    this.joinedText = joinedText;
    this.hintText = hintText;
    this.footerBinding = footerBinding;
    this.actionBinding = actionBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouletteBinding bind(@NonNull View rootView) {
    return RouletteDialogBinder.INSTANCE.invoke(rootView);
  }
}

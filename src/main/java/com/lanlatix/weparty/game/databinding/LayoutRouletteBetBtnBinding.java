package com.lanlatix.weparty.game.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The roulette dialog's four bet buttons (bet_btn_layout: btn_bet_1 .. btn_bet_4), as RouletteDialogBinder finds them. */
public final class LayoutRouletteBetBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBet1;

  @NonNull
  public final AppCompatTextView btnBet2;

  @NonNull
  public final AppCompatTextView btnBet3;

  @NonNull
  public final AppCompatTextView btnBet4;

  public LayoutRouletteBetBtnBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnBet1,
      @NonNull AppCompatTextView btnBet2, @NonNull AppCompatTextView btnBet3, @NonNull AppCompatTextView btnBet4) {
    this.rootView = rootView;
    this.btnBet1 = btnBet1;
    this.btnBet2 = btnBet2;
    this.btnBet3 = btnBet3;
    this.btnBet4 = btnBet4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

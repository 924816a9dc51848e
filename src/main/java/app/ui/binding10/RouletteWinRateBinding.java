/*
 * Bundles a ConstraintLayout root with a title AppCompatTextView, an AvatarView and a
 * RouletteWinRateProgressBar, each stored in a final field by the constructor. It implements
 * RootBinding, whose getRoot it overrides to return root; the class does no lookup, so the caller
 * must pass all four views already found.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.roulette.view.RouletteWinRateProgressBar;

import app.ui.binding10.RootBinding;

public final class RouletteWinRateBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RouletteWinRateProgressBar winRateBar;

  public RouletteWinRateBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
      @NonNull AvatarView avatarView, @NonNull RouletteWinRateProgressBar winRateBar) {
    this.root = root;
    this.titleText = titleText;
    this.avatarView = avatarView;
    this.winRateBar = winRateBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

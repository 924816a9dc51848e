package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The roulette win-rate bar (game layout layout_roulette_win_rate_progress_bar): the bar
 * (progress_bar) and the fire that rides its end (svga_progress_fire).
 */
public final class RouletteWinRateProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WenextSvgaView svgaView;

  private RouletteWinRateProgressBarBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WenextSvgaView svgaView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteWinRateProgressBarBinding bind(@NonNull View rootView) {
    return new RouletteWinRateProgressBarBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.svga_progress_fire));
  }
}

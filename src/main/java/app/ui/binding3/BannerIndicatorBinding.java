package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.commonui.widget.banner.indicator.RoundLinesIndicator;

/**
 * Unlike most bindings here, the root is a plain View rather than a ConstraintLayout, so callers
 * of getRoot must not cast it.
 */
public final class BannerIndicatorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundLinesIndicator indicator;

  /**
   * The banner and indicator are stored separately; linking one to the other is left to the
   * caller.
   */
  public BannerIndicatorBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull RoundLinesIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Pairs a root view with a Banner and its RoundLinesIndicator so callers can reach both through
 * one object. The constructor only stores the three references, and getRoot returns the root
 * unchanged. There is no inflate or bind here, so the views come from the caller.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.commonui.widget.banner.indicator.RoundLinesIndicator;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundLinesIndicator indicator;

  public BannerBinding(@NonNull View rootView, @NonNull Banner banner,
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

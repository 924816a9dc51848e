package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.MarqueeTextView;

/**
 * Holds a header layout with a top bar, a marquee text, text views and a divider. contentLayout is
 * a second ConstraintLayout, separate from rootView. Both share a type, so they must not be
 * swapped when constructing.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView closeText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final View divider;

  /**
   * Every argument is stored as given. The three AppCompatTextView parameters (titleText,
   * closeText, subtitle) are distinguished only by position.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView icon, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView closeText, @NonNull AppCompatTextView subtitle,
      @NonNull MarqueeTextView marqueeText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.topBar = topBar;
    this.closeText = closeText;
    this.subtitle = subtitle;
    this.marqueeText = marqueeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

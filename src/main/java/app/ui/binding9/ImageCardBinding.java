package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds an image card: a NetworkImageView, a divider and five text views under a root
 * ConstraintLayout.
 */
public final class ImageCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tertiaryText;

  /**
   * The image and divider come first, then the five texts in alphabetical order. They all share
   * one type, so the position of each argument decides which field it fills.
   */
  public ImageCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final NetworkImageView networkImage, @NonNull final View divider,
      @NonNull final AppCompatTextView captionText, @NonNull final AppCompatTextView footerText,
      @NonNull final AppCompatTextView primaryText, @NonNull final AppCompatTextView secondaryText,
      @NonNull final AppCompatTextView tertiaryText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.footerText = footerText;
    this.networkImage = networkImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

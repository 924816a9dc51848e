/*
 * Holds a ConstraintLayout root, one network image and four text views, all final and assigned in
 * the constructor; getRoot hands back the root.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageCaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final NetworkImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Four of the parameters are text views, in the order footer, title, subtitle, caption. Because
   * they share one type, a swapped call compiles and silently binds the wrong views.
   */
  public ImageCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView imageView, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

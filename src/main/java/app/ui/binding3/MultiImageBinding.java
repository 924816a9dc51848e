/*
 * Holds four network-loaded images (left, top, right, bottom), an animation view and a caption
 * text under one ConstraintLayout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MultiImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView leftImage;

  @NonNull
  public final NetworkImageView bottomImage;

  @NonNull
  public final WeAnimView effectView;

  @NonNull
  public final NetworkImageView topImage;

  @NonNull
  public final NetworkImageView rightImage;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Constructor order is left, bottom, effect, top, right, caption; leftImage and bottomImage, and
   * topImage and rightImage, share a type and sit side by side, so a swap compiles and puts images
   * in the wrong places.
   */
  public MultiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView leftImage, @NonNull NetworkImageView bottomImage,
      @NonNull WeAnimView effectView, @NonNull NetworkImageView topImage,
      @NonNull NetworkImageView rightImage, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.bottomImage = bottomImage;
    this.effectView = effectView;
    this.topImage = topImage;
    this.rightImage = rightImage;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Pairs one network image with one text view under a ConstraintLayout root, for an image-and-text
 * item. The constructor takes all three views ready-made, and getRoot returns the root it was
 * given.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * 图文绑定类
 */
public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final TextView text;

  public ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

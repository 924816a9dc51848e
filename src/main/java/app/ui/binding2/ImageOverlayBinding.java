package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class ImageOverlayBinding implements viewbinder.RootViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NetworkImageView networkImage;

  /**
   * The image view comes first here, unlike the other bindings where the root leads; callers must
   * follow this order.
   */
  public ImageOverlayBinding(@NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout rootLayout, @NonNull NetworkImageView networkImage) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.networkImage = networkImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root holds both the local and network images.
    return rootLayout;
  }
}

package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with a single network-loaded cover image under a ConstraintLayout root.
 */
public final class CoverImageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverImage;

  public CoverImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

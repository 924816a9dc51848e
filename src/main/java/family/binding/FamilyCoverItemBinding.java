package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds a cover-picker row: the network cover image, a camera icon, two text lines and a header
 * icon.
 */
public final class FamilyCoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatTextView coverTitle;

  @NonNull
  public final AppCompatTextView coverSubtitle;

  @NonNull
  public final AppCompatImageView headerIcon;

  /**
   * cameraIcon and headerIcon share a type, as do the title and subtitle, so call sites must keep
   * this exact order.
   */
  public FamilyCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverImage, @NonNull AppCompatImageView cameraIcon,
      @NonNull AppCompatTextView coverTitle, @NonNull AppCompatTextView coverSubtitle,
      @NonNull AppCompatImageView headerIcon) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.cameraIcon = cameraIcon;
    this.coverTitle = coverTitle;
    this.coverSubtitle = coverSubtitle;
    this.headerIcon = headerIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

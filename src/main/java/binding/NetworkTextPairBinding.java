package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding a network image background and two text views inside a root
 * ConstraintLayout.
 */
public final class NetworkTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView profileItemBg;

  @NonNull
  public final AppCompatTextView tvAgeData;

  @NonNull
  public final AppCompatTextView tvLevel;

  /**
   * The root view is the third argument, not the first, so callers must keep this parameter order.
   */
  public NetworkTextPairBinding(@NonNull AppCompatTextView tvAgeData,
      @NonNull AppCompatTextView tvLevel, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView profileItemBg) {
    this.rootView = rootView;
    this.profileItemBg = profileItemBg;
    this.tvAgeData = tvAgeData;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

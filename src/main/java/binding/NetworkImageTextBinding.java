package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root view. The background and text views passed to the constructor are not
 * stored.
 */
public final class NetworkImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The backgroundView and textView arguments are accepted but ignored, so they cannot be reached
   * through this binding.
   */
  public NetworkImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView backgroundView, @NonNull GameTextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

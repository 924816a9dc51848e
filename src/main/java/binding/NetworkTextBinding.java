/*
 * Holds a ConstraintLayout root with a NetworkImageView and an AppCompatTextView. The constructor
 * takes the text view first and the root second, not field order, so callers must follow its
 * parameter list. It only stores the views.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.viewbinding.ViewBinding;

public final class NetworkTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView profileItemBg;

  @NonNull
  public final AppCompatTextView tvActionName;

  public NetworkTextBinding(@NonNull AppCompatTextView tvActionName,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView profileItemBg) {
    this.rootView = rootView;
    this.profileItemBg = profileItemBg;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

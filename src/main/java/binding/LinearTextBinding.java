package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding a root ConstraintLayout, a LinearLayout and a GameTextView title.
 */
public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final GameTextView tvTitle;

  public LinearTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout line1,
      @NonNull GameTextView tvTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

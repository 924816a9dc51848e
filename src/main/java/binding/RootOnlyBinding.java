package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import S5sSsS.S55ss5ssS_2;

/**
 * View binding that wraps only a root ConstraintLayout.
 */
public final class RootOnlyBinding implements S55ss5ssS_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The closed Aladdin lamp that the room-task page's stub inflates (roomtask layout
 * stub_aladdin_close); the page looks up none of its views.
 */
public final class ClItemAladdinCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ClItemAladdinCloseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemAladdinCloseBinding bind(@NonNull View rootView) {
    return new ClItemAladdinCloseBinding((ConstraintLayout) rootView);
  }
}

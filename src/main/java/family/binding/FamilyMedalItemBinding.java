package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyMedalView;

/**
 * Holds a single medal row around one medal view.
 */
public final class FamilyMedalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyMedalView medalView;

  /**
   * Both views are stored as passed; nothing is looked up here.
   */
  public FamilyMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyMedalView medalView) {
    this.rootView = rootView;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

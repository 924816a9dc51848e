/*
 * Binds item_family_medal, whose only required child is the family_medal_view medal. All three
 * inflate overloads funnel into the attachToParent variant, which inflates without attaching,
 * optionally adds the row to parent, and calls bind. bind throws a NullPointerException naming the
 * id when the medal is absent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyMedalView;

public final class FamilyMedalListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyMedalView medalView;

  public FamilyMedalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyMedalView medalView) {
    this.rootView = rootView;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row root gets no layout params from a container and is not attached
   * anywhere.
   */
  public static FamilyMedalListBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FamilyMedalListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the row, so the row is
    // inflated unattached and added by hand, keeping bind's argument the row root.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_medal, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Parent only supplies layout params; the caller attaches the row.
   */
  public static FamilyMedalListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_medal by their ids. */
  public static FamilyMedalListBinding bind(View rootView) {
    FamilyMedalView medalViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.family_medal_view);
    if (medalViewV == null) throw new NullPointerException("Missing required view with ID: family_medal_view");
    // The cast requires the root to be a ConstraintLayout.
    return new FamilyMedalListBinding((ConstraintLayout) rootView, medalViewV);
  }
}

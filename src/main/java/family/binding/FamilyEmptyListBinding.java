/*
 * Binds item_family_empty_list, a single CommonEmptyErrorView under a ConstraintLayout root. The
 * three-argument inflate delegates to the two-argument one, which inflates unattached and looks up
 * the empty view, then optionally adds the root to parent. A failed lookup reports the resource
 * name of the missing id.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.family.R;

public final class FamilyEmptyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  public FamilyEmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  /** As a list row: the parent gives the layout params; [attachToParent] adds the root to it. */
  @NonNull
  public static FamilyEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Lookup happens before attaching, so a layout lacking empty_view throws without touching
    // parent; attachToParent true with a null parent fails on addView.
    FamilyEmptyListBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.rootView);
    }
    return binding;
  }

  @NonNull
  public static FamilyEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attaching here keeps parent a source of layout params only.
    View rootView = inflater.inflate(R.layout.item_family_empty_list, parent, false);
    int id;
    // A break skips the return and reaches the throw, which resolves the name of the id held at
    // that moment.
    missingId: {
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      return new FamilyEmptyListBinding((ConstraintLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

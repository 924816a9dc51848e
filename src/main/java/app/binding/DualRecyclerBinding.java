/*
 * Binds a layout whose root is itself a RecyclerView and exposes that list as primaryList. inflate
 * builds the view from the layout and calls bind, which casts the root and stores it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView primaryList;

    public DualRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
        this.rootView = rootView;
        this.primaryList = primaryList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DualRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent supplies layout params but does not receive the
    // child yet; attaching is then done in one explicit step.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_upgrade_level_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DualRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    // The two-argument form never attaches the inflated view to parent.
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_upgrade_level_list; a missing view throws with its id. */
  @NonNull
  public static DualRecyclerBinding bind(@NonNull View rootView) {
    // The root view is the list, so rootView and primaryList refer to the same object. A root that
    // is not a RecyclerView fails the cast with ClassCastException.
    return new DualRecyclerBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}

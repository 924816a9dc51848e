/*
 * Binds fragment_family_contribution_list, whose root view is itself a RecyclerView, so bind needs
 * no child lookup and has nothing to report as missing.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondList;

  public DualRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The list page fragment_family_contribution_list: its root is the list. */
  public static DualRecyclerBinding bind(View rootView) {
    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) rootView;
    // The same list fills both rootView and secondList, so either field reaches one view.
    return new DualRecyclerBinding(list, list);
  }

  public static DualRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout params here; the view is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.fragment_family_contribution_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
}

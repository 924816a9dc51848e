/*
 * Binds item_family_season_stars: a root ConstraintLayout with an empty_view and a star_list
 * RecyclerView. The three inflate overloads cover no parent, a parent that is never attached, and
 * an explicit attach flag. Each ends in bind, which checks each child in turn and throws a
 * NullPointerException naming the first absent id.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView listView;

  public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static RecyclerBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_season_stars, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    // The parent only informs layout params; the view is never added to it.
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_season_stars by their ids. */
  public static RecyclerBinding bind(View rootView) {
    View emptyViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.empty_view);
    // empty_view is checked first, so if both children are absent the error names empty_view.
    if (emptyViewV == null) throw new NullPointerException("Missing required view with ID: empty_view");
    RecyclerView listViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.star_list);
    if (listViewV == null) throw new NullPointerException("Missing required view with ID: star_list");
    return new RecyclerBinding((ConstraintLayout) rootView, emptyViewV, listViewV);
  }
}

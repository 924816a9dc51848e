/*
 * Binds tab_family_tree_item, a ConstraintLayout with a background image and a name text. inflate
 * creates it unattached, adds it to the parent when asked, and passes it to bind. bind finds both
 * children by id and throws a NullPointerException naming the layout if either is absent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A tab of the rank tree page (tab_family_tree_item): its background image and its name.
 */
public final class IconTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTabBg;

  @NonNull
  public final AppCompatTextView tvTabName;

  /**
   * Parameter names differ from the fields: icon is stored as ivTabBg and text as tvTabName.
   */
  public IconTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.ivTabBg = icon;
    this.tvTabName = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates tab_family_tree_item (the views this binding holds, by id). */
  @NonNull
  public static IconTextItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.tab_family_tree_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextItemBinding bind(@NonNull View rootView) {
    AppCompatImageView ivTabBg = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_tab_bg);
    AppCompatTextView tvTabName = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_tab_name);
    // Both children are checked together, so the message says only which layout failed, not which
    // id.
    if (ivTabBg == null || tvTabName == null) {
      throw new NullPointerException("Missing required view in tab_family_tree_item");
    }
    // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
    return new IconTextItemBinding((ConstraintLayout) rootView, ivTabBg, tvTabName);
  }
}

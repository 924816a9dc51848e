/*
 * Inflates layout item_add and wraps its root, a ConstraintLayout, in a binding with no child
 * fields. The three-argument inflate inflates the view detached, adds it to the parent when asked,
 * and passes it to bind, which only casts the root. The one-argument inflate does the same with no
 * parent.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lanlatix.weparty.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootItemBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false, so the null parent is never dereferenced by addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the return value as the item root instead of the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_add.xml.
   */
  @NonNull
  public static RootItemBinding2 bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a ConstraintLayout; no ids are looked up, since
    // this binding declares no child views.
    return new RootItemBinding2((ConstraintLayout) rootView);
  }
}

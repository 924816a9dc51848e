/*
 * Inflates and wraps the item_message_unknown layout, whose root is a ConstraintLayout with no
 * child views bound.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand; when attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_message_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_message_unknown.xml.
   */
  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    // The cast throws a ClassCastException if the given view is not a ConstraintLayout.
    return new EmptyItemBinding((ConstraintLayout) rootView);
  }
}

/*
 * Wraps the empty-state layout, whose root is a ConstraintLayout with no child views bound.
 * inflate builds the view tree and hands it to bind, which only casts the root and wraps it.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** View binding implementation */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root instead of
    // parent, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(com.lanlatix.weparty.medal.R.layout.layout_medal_list_is_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View root) {
    return new EmptyStateBinding((ConstraintLayout) root);
  }
}

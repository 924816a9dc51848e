/*
 * Binds a layout by keeping only its root, with no child views looked up. The inflate overloads
 * inflate fragment_family_contribution_task and pass the root to bind, which wraps it directly.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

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
    public View getRoot() {
        return rootView;
    }


  public static EmptyItemBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static EmptyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.fragment_family_contribution_task, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static EmptyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of fragment_family_contribution_task by their ids. */
  public static EmptyItemBinding bind(View rootView) {
    // No ids are checked, so binding can fail only through the cast, which throws
    // ClassCastException when the root is not a ConstraintLayout.
    return new EmptyItemBinding((ConstraintLayout) rootView);
  }
}

/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. bind casts the given view and
 * throws ClassCastException if it is another type, and getRoot returns that same object.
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
public final class RootOnlyBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View root) {
    return new RootOnlyBinding((ConstraintLayout) root);
  }
}

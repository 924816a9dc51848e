/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, and can inflate that layout
 * itself.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /** The add-theme card of the chat theme panel (layout item_session_detail_theme_add). */
  @NonNull
  public static EmptyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while still returning
    // the layout's own root, which the cast below needs. The view is then attached by hand if
    // asked.
    View root = inflater.inflate(com.lanlatix.weparty.message.R.layout.item_session_detail_theme_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new EmptyCardBinding((ConstraintLayout) root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

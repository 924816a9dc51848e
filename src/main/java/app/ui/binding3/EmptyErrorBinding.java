/*
 * Inflates or binds item_room_list_error_empty and keeps its root ConstraintLayout and
 * CommonEmptyErrorView together. inflate builds the tree and defers to bind, which requires the
 * empty_error_view child to exist before it constructs the binding.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public EmptyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created against parent only for its layout params. Attaching happens below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_room_list_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_room_list_error_empty: a ConstraintLayout around one CommonEmptyErrorView. */
  @NonNull
  public static EmptyErrorBinding bind(@NonNull View rootView) {
    CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView,
        com.lanlatix.weparty.room.R.id.empty_error_view);
    // A missing empty_error_view aborts binding with a NullPointerException naming that id,
    // instead of building a binding with a null field.
    if (emptyErrorView == null) {
      throw new NullPointerException("Missing required view with ID: empty_error_view");
    }
    return new EmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
  }
}

/*
 * Gives typed access to a section title row. inflate creates the row and hands its root to bind,
 * which requires a tv_title child and pairs it with the ConstraintLayout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  public SingleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. When
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_play_center_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_play_center_title: a play-center section title. */
  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.tv_title);
    // Without tv_title, binding stops with a NullPointerException naming the id.
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: tv_title");
    }
    return new SingleTextBinding((ConstraintLayout) rootView, textView);
  }
}

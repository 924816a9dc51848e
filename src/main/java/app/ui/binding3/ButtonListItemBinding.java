/*
 * Holds the views of a list item that has a button, an empty/error view, an icon, a title and a
 * nested RecyclerView, all under one constraint-layout root. The caller finds every view and
 * passes it to the constructor. After that the fields stay fixed, and getRoot returns the root for
 * attaching.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class ButtonListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton button;

  @NonNull
  public final CommonEmptyErrorView errorView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  public ButtonListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton button,
      @NonNull CommonEmptyErrorView errorView, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView list, @NonNull AppCompatTextView title) {
    // Each field is set straight from the parameter in the same order as its declaration. The
    // fields are final, so a binding always refers to the views it was built with.
    this.rootView = rootView;
    this.button = button;
    this.errorView = errorView;
    this.icon = icon;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Gives ViewBinding users the outer layout to add to a parent or return from a view factory.
    return rootView;
  }
}

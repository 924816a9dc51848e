/*
 * Holds a list screen's title, RecyclerView and empty-state text under a root ConstraintLayout,
 * all final and set once by the constructor, with getRoot returning that root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * titleText and emptyText share a type, so swapping them at the call site compiles but fills the
   * wrong fields.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView emptyText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

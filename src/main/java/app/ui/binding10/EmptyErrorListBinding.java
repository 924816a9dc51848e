/*
 * Keeps final references to a ConstraintLayout root, an AppCompatImageView, a CommonEmptyErrorView
 * and a RecyclerView, all handed in at construction. The binding only stores them and changes no
 * visibility itself; getRoot returns the root so the whole group can be attached or shown as one
 * view.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  public EmptyErrorListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView iconView, @NonNull CommonEmptyErrorView emptyErrorView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.iconView = iconView;
    this.emptyErrorView = emptyErrorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

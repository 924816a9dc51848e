/*
 * Pairs a RecyclerView with a select-all button under a ConstraintLayout root, adding only that
 * button to what ListBinding holds.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ListActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CommonButton selectAllBtn;

  /**
   * Nothing here links the button to the list, so any selection behaviour has to be wired up by
   * the caller.
   */
  public ListActionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
      @NonNull CommonButton selectAllBtn) {
    this.rootView = rootView;
    this.listView = listView;
    this.selectAllBtn = selectAllBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

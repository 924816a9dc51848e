/*
 * Binds a settings layout that holds two QMUI group lists separated by a divider view. The static
 * bind looks up the three children by id in an already inflated root and fails fast if any is
 * absent. It then wraps them together with the root, which must be a ConstraintLayout.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import androidx.viewbinding.ViewBinding;

public final class DoubleGroupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView firstGroupList;

  @NonNull
  public final QMUIGroupListView secondGroupList;

  @NonNull
  public final View divider;

  public DoubleGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView firstGroupList, @NonNull QMUIGroupListView secondGroupList,
      @NonNull View divider) {
    this.rootView = rootView;
    this.firstGroupList = firstGroupList;
    this.secondGroupList = secondGroupList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds the settings page layout (activity_setting): the setting rows' list on top, the
   * sign-out list below the line.
   */
  @NonNull
  public static DoubleGroupListBinding bind(@NonNull View rootView) {
    // firstGroupList takes the view whose id is bottomGroupListView and secondGroupList the one
    // whose id is topGroupListView, so field order follows this mapping rather than the id names.
    QMUIGroupListView firstGroupList = rootView.findViewById(com.lanlatix.weparty.setting.R.id.bottomGroupListView);
    QMUIGroupListView secondGroupList = rootView.findViewById(com.lanlatix.weparty.setting.R.id.topGroupListView);
    View divider = rootView.findViewById(com.lanlatix.weparty.setting.R.id.view_line);
    // A missing id throws NullPointerException here rather than leaving a null in a field declared
    // @NonNull.
    if (firstGroupList == null || secondGroupList == null || divider == null) {
      throw new NullPointerException("Missing required view in activity_setting");
    }
    // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
    return new DoubleGroupListBinding((ConstraintLayout) rootView, firstGroupList, secondGroupList, divider);
  }

}

/*
 * Binds the region page layout, a QMUI group list plus a text view under a ConstraintLayout root.
 * bind finds both children by id in an inflated root and throws if either is missing, so an
 * instance built by bind holds no null view.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import androidx.viewbinding.ViewBinding;

public final class GroupListPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView groupList;

  @NonNull
  public final AppCompatTextView titleText;

  public GroupListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView groupList, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** Binds the official region page (setting layout activity_official_change_region). */
  @NonNull
  public static GroupListPageBinding bind(@NonNull View root) {
    // groupList is the view with id region_list, and titleText is the view with id
    // tv_current_region rather than a page heading.
    QMUIGroupListView groupList = root.findViewById(com.lanlatix.weparty.setting.R.id.region_list);
    AppCompatTextView titleText = root.findViewById(com.lanlatix.weparty.setting.R.id.tv_current_region);
    if (groupList == null || titleText == null) {
      throw new NullPointerException("Missing required view in activity_official_change_region");
    }
    // The root is cast without a check, so a root of any other type throws ClassCastException.
    return new GroupListPageBinding((ConstraintLayout) root, groupList, titleText);
  }

}

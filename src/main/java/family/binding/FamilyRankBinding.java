/*
 * Groups the views of the family rank screen: a root ConstraintLayout, a FamilyTreeRankMineView, a
 * ViewPager2, a TabLayout and a nested FamilyTreeBinding. It does no lookup of its own. The caller
 * finds each view and builds the nested tree binding, and the constructor just keeps them.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.family.view.FamilyTreeRankMineView;
import com.google.android.material.tabs.TabLayout;

public final class FamilyRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyTreeRankMineView rankMineView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FamilyTreeBinding treeRank;

  @NonNull
  public final TabLayout tabLayout;

  public FamilyRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyTreeRankMineView rankMineView, @NonNull ViewPager2 pager,
      @NonNull FamilyTreeBinding treeRank, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.rankMineView = rankMineView;
    this.pager = pager;
    this.treeRank = treeRank;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package rank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.rank.R;
import com.lanlatix.weparty.rank.databinding.ItemRankBinding;
import com.lanlatix.weparty.rank.databinding.RankTopThreeLayoutBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * fragment_rank_list (RankListFragment): the first three (topThree, layout_top_three), the rest of
 * the board in a pull-to-refresh list, and the caller's own row (myRank, layout_my_rank).
 */
public final class FragmentRankListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RankTopThreeLayoutBinding topThree;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemRankBinding myRank;

  private FragmentRankListBinding(@NonNull View rootView, @NonNull RankTopThreeLayoutBinding topThree,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ItemRankBinding myRank) {
    this.rootView = rootView;
    this.topThree = topThree;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.myRank = myRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankListBinding bind(@NonNull View rootView) {
    return new FragmentRankListBinding(rootView,
        RankTopThreeLayoutBinding.bind(require(rootView, R.id.layout_top_three)),
        require(rootView, R.id.refresh_layout),
        require(rootView, R.id.recycler_view),
        ItemRankBinding.bind(require(rootView, R.id.layout_my_rank)));
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}

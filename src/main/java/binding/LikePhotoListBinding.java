package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_profile_like_photo_list that LikePhotoListActivity keeps (it inflates the
 * layout and checks the views itself).
 */
public final class LikePhotoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LikePhotoListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;

/**
 * The region page's views (setting layout activity_change_region): the current region (firstText), the
 * countdown until changes close (secondText), the tip (thirdText) and the region list.
 */
public final class ChangeRegionLayout implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final RecyclerView listView;

  private ChangeRegionLayout(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeRegionLayout inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_change_region, null, false);
    CommonTopBar topBar = root.findViewById(R.id.top_bar);
    AppCompatTextView firstText = root.findViewById(R.id.tv_cur_region);
    AppCompatTextView secondText = root.findViewById(R.id.tv_time_limit);
    AppCompatTextView thirdText = root.findViewById(R.id.tv_tips);
    RecyclerView listView = root.findViewById(R.id.rv_regions);
    if (topBar == null || firstText == null || secondText == null || thirdText == null || listView == null) {
      throw new NullPointerException("Missing required view in activity_change_region");
    }
    return new ChangeRegionLayout((ConstraintLayout) root, topBar, firstText, secondText, thirdText, listView);
  }
}

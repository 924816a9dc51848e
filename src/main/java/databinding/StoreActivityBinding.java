package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.frame.commonui.widget.CommonTabLayout;

/**
 * The store page's views (layout activity_store of the store feature): the tab row, the pager of
 * the two stores and the back area (divider).
 */
public final class StoreActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  private StoreActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTabLayout commonTabLayout,
      @NonNull View divider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.store.R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreActivityBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = com.lanlatix.weparty.store.R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(root, id);
      if (commonTabLayout == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.store.R.id.view_back_click_area;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.store.R.id.store_view_page;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }
      return new StoreActivityBinding((ConstraintLayout) root, commonTabLayout, divider, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.weparty.couple.R;
import ViewBindings.ViewFinder;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_couple_type_item: one invitation type (CP or friend) with its check mark.
 */
public final class CoupleTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final ImageView ivChecked;

  public CoupleTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTypeName,
      @NonNull ImageView ivChecked) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
    this.ivChecked = ivChecked;
  }

  /** Inflates layout_couple_type_item: the type's name (tv_type_name) and its check mark (iv_checked). */
  @NonNull
  public static CoupleTypeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_couple_type_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id = R.id.tv_type_name;
    TextView tvTypeName = ViewFinder.findChildViewById(id, rootView);
    if (tvTypeName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.iv_checked;
    ImageView ivChecked = ViewFinder.findChildViewById(id, rootView);
    if (ivChecked == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new CoupleTypeItemBinding((LinearLayout) rootView, tvTypeName, ivChecked);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

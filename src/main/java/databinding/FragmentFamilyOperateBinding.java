package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The views of layout fragment_family_operate under the names its callers use. */
public final class FragmentFamilyOperateBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView operateList;
  @NonNull
  public final android.widget.TextView cancelBtn;

  private FragmentFamilyOperateBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.recyclerview.widget.RecyclerView operateList, android.widget.TextView cancelBtn) {
    this.rootView = rootView;
    this.operateList = operateList;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFamilyOperateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFamilyOperateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.fragment_family_operate, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentFamilyOperateBinding bind(View rootView) {
    androidx.recyclerview.widget.RecyclerView operateList = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.operate_list);
    if (operateList == null) throw new NullPointerException("Missing required view with ID: operate_list");
    android.widget.TextView cancelBtn = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.cancel_btn);
    if (cancelBtn == null) throw new NullPointerException("Missing required view with ID: cancel_btn");
    return new FragmentFamilyOperateBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, operateList, cancelBtn);
  }
}

package com.lanlatix.weparty.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding5.TextTripleBinding;
import com.lanlatix.weparty.operation.R;

/**
 * Binding of layout fragment_recharge_package (RechargePackageFragment). Hand-written because the fragment names
 * its views by role (contentLayout the purchase button, iconView close, listView the rewards, labelText the
 * purchase label) and the time left as the hand-written TextTripleBinding (hours, minutes, seconds).
 */
public final class FragmentRechargePackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final AppCompatTextView labelText;
  @NonNull
  public final TextTripleBinding innerBinding;

  private FragmentRechargePackageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView iconView, @NonNull RecyclerView listView, @NonNull AppCompatTextView labelText,
      @NonNull TextTripleBinding innerBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.listView = listView;
    this.labelText = labelText;
    this.innerBinding = innerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge_package, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentRechargePackageBinding bind(@NonNull View rootView) {
    int id = R.id.purchase_btn;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout != null) {
      id = R.id.close_btn;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView != null) {
        id = R.id.rv_package;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
          id = R.id.recharge_tip;
          AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
          if (labelText != null) {
            id = R.id.package_count_down;
            ConstraintLayout countDown = ViewBindings.findChildViewById(rootView, id);
            AppCompatTextView hours = countDown == null ? null : countDown.findViewById(R.id.tv_count_down_hour);
            AppCompatTextView minutes = countDown == null ? null : countDown.findViewById(R.id.tv_count_down_minute);
            AppCompatTextView seconds = countDown == null ? null : countDown.findViewById(R.id.tv_count_down_second);
            if (hours != null && minutes != null && seconds != null) {
              TextTripleBinding innerBinding = new TextTripleBinding(countDown, hours, minutes, seconds);
              return new FragmentRechargePackageBinding((ConstraintLayout) rootView, contentLayout, iconView, listView,
                  labelText, innerBinding);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

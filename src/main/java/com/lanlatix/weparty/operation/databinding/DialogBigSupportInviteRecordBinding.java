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

import com.lanlatix.weparty.operation.R;

/**
 * Binding of layout dialog_big_support_invite_record (BigSupportRewardRecordDialog). Hand-written because the
 * dialog names its views by role: iconView the close button, listView the records, titleText the package counts.
 */
public final class DialogBigSupportInviteRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final AppCompatTextView titleText;

  private DialogBigSupportInviteRecordBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull RecyclerView listView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigSupportInviteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_big_support_invite_record, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogBigSupportInviteRecordBinding bind(@NonNull View rootView) {
    int id = R.id.iv_close;
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView != null) {
      id = R.id.rv_record;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView != null) {
        id = R.id.tv_title;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          return new DialogBigSupportInviteRecordBinding((ConstraintLayout) rootView, iconView, listView, titleText);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

package com.lanlatix.weparty.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding5.ImageRecyclerBinding;
import app.ui.binding5.RecyclerPanelBinding;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

/**
 * Binding of layout fragment_big_support_invite (BigSupportInviteFragment). Hand-written because its two included
 * panels bind to the hand-written RecyclerPanelBinding (layout_big_support_invite_reward) and ImageRecyclerBinding
 * (layout_big_support_invite_share), which a generated binding would not name.
 */
public final class FragmentBigSupportInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final NestedScrollView svContent;
  @NonNull
  public final ConstraintLayout clTips;
  @NonNull
  public final NetworkImageView vInvitation;
  @NonNull
  public final RecyclerPanelBinding vRewards;
  @NonNull
  public final ImageRecyclerBinding vShare;

  private FragmentBigSupportInviteBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView svContent,
      @NonNull ConstraintLayout clTips, @NonNull NetworkImageView vInvitation, @NonNull RecyclerPanelBinding vRewards,
      @NonNull ImageRecyclerBinding vShare) {
    this.rootView = rootView;
    this.svContent = svContent;
    this.clTips = clTips;
    this.vInvitation = vInvitation;
    this.vRewards = vRewards;
    this.vShare = vShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBigSupportInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_big_support_invite, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentBigSupportInviteBinding bind(@NonNull View rootView) {
    int id = R.id.sv_content;
    NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
    if (svContent != null) {
      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips != null) {
        id = R.id.v_invitation;
        NetworkImageView vInvitation = ViewBindings.findChildViewById(rootView, id);
        if (vInvitation != null) {
          id = R.id.v_rewards;
          View rewards = ViewBindings.findChildViewById(rootView, id);
          ConstraintLayout rewardDetail = rewards == null ? null : rewards.findViewById(R.id.cl_reward_detail);
          RecyclerView rewardList = rewards == null ? null : rewards.findViewById(R.id.rv_rewards);
          AppCompatTextView rewardCount = rewards == null ? null : rewards.findViewById(R.id.tv_record);
          if (rewardDetail != null && rewardList != null && rewardCount != null) {
            RecyclerPanelBinding vRewards = new RecyclerPanelBinding((ConstraintLayout) rewards, rewardDetail, rewardList, rewardCount);
            id = R.id.v_share;
            View share = ViewBindings.findChildViewById(rootView, id);
            AppCompatImageView shareTop = share == null ? null : share.findViewById(R.id.iv_share_top);
            RecyclerView shareList = share == null ? null : share.findViewById(R.id.rv_share);
            if (shareTop != null && shareList != null) {
              ImageRecyclerBinding vShare = new ImageRecyclerBinding((ConstraintLayout) share, shareTop, shareList);
              return new FragmentBigSupportInviteBinding((ConstraintLayout) rootView, svContent, clTips, vInvitation,
                  vRewards, vShare);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

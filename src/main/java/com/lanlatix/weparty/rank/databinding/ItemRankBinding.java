package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.R;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;

/**
 * One row of a rank board: rank, avatar, live mark, name, flag and score. Binds both item_rank
 * (RankListAdapter) and item_rank_mine (the caller's own row under the board), which hold the same
 * views; the rank and score texts are named rankText and valueText here.
 */
public final class ItemRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final RankLiveMark liveMark;

  @NonNull
  public final UserNameTextView tvNickname;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  @NonNull
  public final TextView valueText;

  private ItemRankBinding(@NonNull View rootView, @NonNull TextView rankText, @NonNull NetworkImageView ivAvatar,
      @NonNull RankLiveMark liveMark, @NonNull UserNameTextView tvNickname,
      @NonNull NetworkImageView ivNationalFlag, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.rankText = rankText;
    this.ivAvatar = ivAvatar;
    this.liveMark = liveMark;
    this.tvNickname = tvNickname;
    this.ivNationalFlag = ivNationalFlag;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    return new ItemRankBinding(rootView,
        require(rootView, R.id.tv_rank),
        require(rootView, R.id.iv_avatar),
        require(rootView, R.id.live_mark),
        require(rootView, R.id.tv_nickname),
        require(rootView, R.id.iv_national_flag),
        require(rootView, R.id.tv_value));
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}

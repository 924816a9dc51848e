package com.lanlatix.weparty.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonCardBinding;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.family.view.FamilyLogoView;
import com.lanlatix.weparty.room.R;

/**
 * Binding of layout fragment_room_detail_info (RoomDetailInfoFragment). Its header card, the view
 * layout_room_info, is bound as the app's ButtonCardBinding (cover iv_room_cover, title room_id,
 * subtitle tv_room_name, action button btn_follow), the binding RoomInfoComp takes.
 */
public final class FragmentRoomDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView avatarMemberList;
  @NonNull
  public final ConstraintLayout avatarMemberListCl;
  @NonNull
  public final FamilyLogoView familyLogoView;
  @NonNull
  public final ButtonCardBinding layoutRoomInfo;
  @NonNull
  public final TextView memberCount;
  @NonNull
  public final RecyclerView memberList;
  @NonNull
  public final TextView onlineUserNumTv;
  @NonNull
  public final ImageView reportBtn;
  @NonNull
  public final ImageView searchCancel;
  @NonNull
  public final EditText searchEditText;
  @NonNull
  public final LinearLayout searchLayout;
  @NonNull
  public final TextView title;

  private FragmentRoomDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarMemberList, @NonNull ConstraintLayout avatarMemberListCl,
      @NonNull FamilyLogoView familyLogoView, @NonNull ButtonCardBinding layoutRoomInfo,
      @NonNull TextView memberCount, @NonNull RecyclerView memberList,
      @NonNull TextView onlineUserNumTv, @NonNull ImageView reportBtn,
      @NonNull ImageView searchCancel, @NonNull EditText searchEditText,
      @NonNull LinearLayout searchLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatarMemberList = avatarMemberList;
    this.avatarMemberListCl = avatarMemberListCl;
    this.familyLogoView = familyLogoView;
    this.layoutRoomInfo = layoutRoomInfo;
    this.memberCount = memberCount;
    this.memberList = memberList;
    this.onlineUserNumTv = onlineUserNumTv;
    this.reportBtn = reportBtn;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomDetailInfoBinding bind(@NonNull View rootView) {
    ConstraintLayout card = required(rootView, R.id.layout_room_info, "layout_room_info");
    ButtonCardBinding layoutRoomInfo = new ButtonCardBinding(card,
        (CommonButton) required(card, R.id.btn_follow, "btn_follow"),
        (NetworkImageView) required(card, R.id.iv_room_cover, "iv_room_cover"),
        (AppCompatTextView) required(card, R.id.room_id, "room_id"),
        (AppCompatTextView) required(card, R.id.tv_room_name, "tv_room_name"));
    return new FragmentRoomDetailInfoBinding((ConstraintLayout) rootView,
        required(rootView, R.id.avatar_member_list, "avatar_member_list"),
        required(rootView, R.id.avatar_member_list_cl, "avatar_member_list_cl"),
        required(rootView, R.id.family_logo_view, "family_logo_view"),
        layoutRoomInfo,
        required(rootView, R.id.member_count, "member_count"),
        required(rootView, R.id.member_list, "member_list"),
        required(rootView, R.id.online_user_num_tv, "online_user_num_tv"),
        required(rootView, R.id.report_btn, "report_btn"),
        required(rootView, R.id.search_cancel, "search_cancel"),
        required(rootView, R.id.search_edit_text, "search_edit_text"),
        required(rootView, R.id.search_layout, "search_layout"),
        required(rootView, R.id.title, "title"));
  }

  @NonNull
  private static <T extends View> T required(@NonNull View parent, int id, String name) {
    T view = ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}

package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of layout layout_room_list_item (RoomListItemLayout): one room row. The cover's flowing
 * frame, lottieView, is the FluidFrameView with id v_fluid.
 */
public final class LayoutRoomListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final android.widget.TextView roomListTitleTv;
  @NonNull
  public final com.lanlatix.frame.image.view.NetworkImageView avatarRoomListIv;
  @NonNull
  public final android.widget.ImageView genderIv;
  @NonNull
  public final com.lanlatix.weparty.module.profile.view.UserNameTextView subNameTv;
  @NonNull
  public final com.lanlatix.frame.image.view.NetworkImageView nationIv;
  @NonNull
  public final com.lanlatix.frame.commonui.widget.HotPersonsLayout hotLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView inGameRv;
  @NonNull
  public final android.view.View groupNewFlag;
  @NonNull
  public final com.lanlatix.frame.commonui.widget.FluidFrameView lottieView;

  private LayoutRoomListItemBinding(@NonNull FrameLayout rootView, @NonNull android.widget.TextView roomListTitleTv, @NonNull com.lanlatix.frame.image.view.NetworkImageView avatarRoomListIv, @NonNull android.widget.ImageView genderIv, @NonNull com.lanlatix.weparty.module.profile.view.UserNameTextView subNameTv, @NonNull com.lanlatix.frame.image.view.NetworkImageView nationIv, @NonNull com.lanlatix.frame.commonui.widget.HotPersonsLayout hotLayout, @NonNull androidx.recyclerview.widget.RecyclerView inGameRv, @NonNull android.view.View groupNewFlag, @NonNull com.lanlatix.frame.commonui.widget.FluidFrameView lottieView) {
    this.rootView = rootView;
    this.roomListTitleTv = roomListTitleTv;
    this.avatarRoomListIv = avatarRoomListIv;
    this.genderIv = genderIv;
    this.subNameTv = subNameTv;
    this.nationIv = nationIv;
    this.hotLayout = hotLayout;
    this.inGameRv = inGameRv;
    this.groupNewFlag = groupNewFlag;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.layout_room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomListItemBinding bind(@NonNull View rootView) {
    android.widget.TextView roomListTitleTv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.room_list_title_tv);
    if (roomListTitleTv == null) {
      throw new NullPointerException("Missing required view with ID: room_list_title_tv");
    }
    com.lanlatix.frame.image.view.NetworkImageView avatarRoomListIv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.avatar_room_list_iv);
    if (avatarRoomListIv == null) {
      throw new NullPointerException("Missing required view with ID: avatar_room_list_iv");
    }
    android.widget.ImageView genderIv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.gender_iv);
    if (genderIv == null) {
      throw new NullPointerException("Missing required view with ID: gender_iv");
    }
    com.lanlatix.weparty.module.profile.view.UserNameTextView subNameTv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.sub_name_tv);
    if (subNameTv == null) {
      throw new NullPointerException("Missing required view with ID: sub_name_tv");
    }
    com.lanlatix.frame.image.view.NetworkImageView nationIv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.nation_iv);
    if (nationIv == null) {
      throw new NullPointerException("Missing required view with ID: nation_iv");
    }
    com.lanlatix.frame.commonui.widget.HotPersonsLayout hotLayout = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.hot_layout);
    if (hotLayout == null) {
      throw new NullPointerException("Missing required view with ID: hot_layout");
    }
    androidx.recyclerview.widget.RecyclerView inGameRv = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.in_game_rv);
    if (inGameRv == null) {
      throw new NullPointerException("Missing required view with ID: in_game_rv");
    }
    android.view.View groupNewFlag = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.group_new_flag);
    if (groupNewFlag == null) {
      throw new NullPointerException("Missing required view with ID: group_new_flag");
    }
    com.lanlatix.frame.commonui.widget.FluidFrameView lottieView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.v_fluid);
    if (lottieView == null) {
      throw new NullPointerException("Missing required view with ID: v_fluid");
    }
    return new LayoutRoomListItemBinding((FrameLayout) rootView, roomListTitleTv, avatarRoomListIv, genderIv, subNameTv, nationIv, hotLayout, inGameRv, groupNewFlag, lottieView);
  }
}

package com.lanlatix.weparty.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

/**
 * Binding of layout fragment_room_setting (RoomSettingFragment). The sheet's root is micModeLayout
 * (its height is capped in code); the title and notice rows (room_name_layout, room_notice_layout)
 * bind as a title/content pair each, and the new-room support row (support_new_room_layout) as its
 * title and switch.
 */
public final class FragmentRoomSettingBinding implements ViewBinding {
  /** A settings row with a title and the current value (tv_title + the value view). */
  public static final class TitleContentItem implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView contentText;

    TitleContentItem(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView contentText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }
  }

  /** The new-room support row: its title and on/off switch. */
  public static final class SupportItem implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView newRaldeRexTitleTv;
    @NonNull
    public final SwitchButton switchButton;

    SupportItem(@NonNull ConstraintLayout rootView, @NonNull TextView newRaldeRexTitleTv,
        @NonNull SwitchButton switchButton) {
      this.rootView = rootView;
      this.newRaldeRexTitleTv = newRaldeRexTitleTv;
      this.switchButton = switchButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }
  }

  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout micModeLayout;
  @NonNull
  public final View roomCoverLayout;
  @NonNull
  public final NetworkImageView roomCover;
  @NonNull
  public final TitleContentItem roomNameItem;
  @NonNull
  public final TitleContentItem roomNoticeItem;
  @NonNull
  public final View welcomeMsgLayout;
  @NonNull
  public final DotView dotView;
  @NonNull
  public final View micModeSwitchLayout;
  @NonNull
  public final TextView micModeText;
  @NonNull
  public final View micLayoutSwitchLayout;
  @NonNull
  public final TextView micLayoutText;
  @NonNull
  public final View superMicSwitchLayout;
  @NonNull
  public final View chatSwitchLayout;
  @NonNull
  public final View effectSwitchLayout;
  @NonNull
  public final View themeItem;
  @NonNull
  public final View musicItem;
  @NonNull
  public final View lockRoomItem;
  @NonNull
  public final ImageView lockIcon;
  @NonNull
  public final TextView lockText;
  @NonNull
  public final View roomAdminItem;
  @NonNull
  public final SupportItem newRaldeRex;

  private FragmentRoomSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View roomCoverLayout,
      @NonNull NetworkImageView roomCover, @NonNull TitleContentItem roomNameItem,
      @NonNull TitleContentItem roomNoticeItem, @NonNull View welcomeMsgLayout, @NonNull DotView dotView,
      @NonNull View micModeSwitchLayout, @NonNull TextView micModeText, @NonNull View micLayoutSwitchLayout,
      @NonNull TextView micLayoutText, @NonNull View superMicSwitchLayout, @NonNull View chatSwitchLayout,
      @NonNull View effectSwitchLayout, @NonNull View themeItem, @NonNull View musicItem,
      @NonNull View lockRoomItem, @NonNull ImageView lockIcon, @NonNull TextView lockText,
      @NonNull View roomAdminItem, @NonNull SupportItem newRaldeRex) {
    this.rootView = rootView;
    this.micModeLayout = rootView;
    this.roomCoverLayout = roomCoverLayout;
    this.roomCover = roomCover;
    this.roomNameItem = roomNameItem;
    this.roomNoticeItem = roomNoticeItem;
    this.welcomeMsgLayout = welcomeMsgLayout;
    this.dotView = dotView;
    this.micModeSwitchLayout = micModeSwitchLayout;
    this.micModeText = micModeText;
    this.micLayoutSwitchLayout = micLayoutSwitchLayout;
    this.micLayoutText = micLayoutText;
    this.superMicSwitchLayout = superMicSwitchLayout;
    this.chatSwitchLayout = chatSwitchLayout;
    this.effectSwitchLayout = effectSwitchLayout;
    this.themeItem = themeItem;
    this.musicItem = musicItem;
    this.lockRoomItem = lockRoomItem;
    this.lockIcon = lockIcon;
    this.lockText = lockText;
    this.roomAdminItem = roomAdminItem;
    this.newRaldeRex = newRaldeRex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSettingBinding bind(@NonNull View rootView) {
    ConstraintLayout nameRow = required(rootView, R.id.room_name_layout, "room_name_layout");
    ConstraintLayout noticeRow = required(rootView, R.id.room_notice_layout, "room_notice_layout");
    ConstraintLayout supportRow = required(rootView, R.id.support_new_room_layout, "support_new_room_layout");
    return new FragmentRoomSettingBinding((ConstraintLayout) rootView,
        required(rootView, R.id.room_cover_layout, "room_cover_layout"),
        required(rootView, R.id.room_cover, "room_cover"),
        new TitleContentItem(nameRow, required(nameRow, R.id.tv_title, "tv_title"),
            required(nameRow, R.id.room_name, "room_name")),
        new TitleContentItem(noticeRow, required(noticeRow, R.id.tv_title, "tv_title"),
            required(noticeRow, R.id.room_notice, "room_notice")),
        required(rootView, R.id.welcome_msg_layout, "welcome_msg_layout"),
        required(rootView, R.id.welcome_msg_dot, "welcome_msg_dot"),
        required(rootView, R.id.mic_mode_switch_layout, "mic_mode_switch_layout"),
        required(rootView, R.id.mic_mode_desc, "mic_mode_desc"),
        required(rootView, R.id.mic_layout_switch_layout, "mic_layout_switch_layout"),
        required(rootView, R.id.mic_layout, "mic_layout"),
        required(rootView, R.id.super_mic_switch_layout, "super_mic_switch_layout"),
        required(rootView, R.id.chat_switch_layout, "chat_switch_layout"),
        required(rootView, R.id.effect_switch_layout, "effect_switch_layout"),
        required(rootView, R.id.theme_item, "theme_item"),
        required(rootView, R.id.music_entrance, "music_entrance"),
        required(rootView, R.id.lock_room_item, "lock_room_item"),
        required(rootView, R.id.iv_lock, "iv_lock"),
        required(rootView, R.id.tv_lock, "tv_lock"),
        required(rootView, R.id.room_admin_item, "room_admin_item"),
        new SupportItem(supportRow,
            required(supportRow, R.id.new_room_support_title_tv, "new_room_support_title_tv"),
            required(supportRow, R.id.switch_btn, "switch_btn")));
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

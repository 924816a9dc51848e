/*
 * Binds the views of layout_room_task, a merge layout, onto a parent the caller provides. inflate
 * adds the layout's children into parent and then binds parent itself as the root. bind finds each
 * child by id and lets the generic findViewById infer its type from the constructor parameter, so
 * the order of lookups must match the parameter order.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.commonui.widget.FluidFrameView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.roomtask.view.RoomTaskRewardListView;

public final class RoomTaskRewardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final NetworkImageView rewardImageView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FluidFrameView fluidFrameView;

  @NonNull
  public final RoomTaskRewardListView rewardListView;

  public RoomTaskRewardBinding(@NonNull View rootView,
      @NonNull NetworkImageView rewardImageView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView titleText, @NonNull View dividerView,
      @NonNull FluidFrameView fluidFrameView,
      @NonNull RoomTaskRewardListView rewardListView) {
    this.rootView = rootView;
    this.rewardImageView = rewardImageView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.fluidFrameView = fluidFrameView;
    this.rewardListView = rewardListView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
  /**
   * The room's task view (layout_room_task, a merge layout): inflated into parent, which is the
   * binding's root.
   */
  @NonNull
  public static RoomTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated children to parent, which a merge layout
    // needs since it has no root of its own; that is why parent, not the return value, is what
    // gets bound.
    inflater.inflate(com.lanlatix.weparty.room.R.layout.layout_room_task, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomTaskRewardBinding bind(@NonNull View rootView) {
    // The root is kept as a plain View, so any parent type is accepted and no cast can fail for
    // it.
    return new RoomTaskRewardBinding(rootView,
        rootView.findViewById(com.lanlatix.weparty.room.R.id.iv_task_icon),
        rootView.findViewById(com.lanlatix.weparty.room.R.id.iv_task_is_finish),
        rootView.findViewById(com.lanlatix.weparty.room.R.id.tv_task_name),
        rootView.findViewById(com.lanlatix.weparty.room.R.id.v_line),
        rootView.findViewById(com.lanlatix.weparty.room.R.id.v_fluid),
        rootView.findViewById(com.lanlatix.weparty.room.R.id.v_reward_list));
  }
}

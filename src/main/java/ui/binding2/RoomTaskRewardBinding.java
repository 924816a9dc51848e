/*
 * Binds one row built from the roomtask task-item layout: a NetworkImageView, two text views and a
 * RoomTaskRewardListView inside a ConstraintLayout root. The static inflate factory builds the
 * view tree, optionally adds it to a parent, looks up the children by id and hands them to the
 * constructor.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.roomtask.view.RoomTaskRewardListView;

public final class RoomTaskRewardBinding implements ViewBinding {
   
   @NonNull
   public final ConstraintLayout rootView;
  
   @NonNull
   public final NetworkImageView image;
  
   @NonNull
   public final AppCompatTextView title;
  
   @NonNull
   public final AppCompatTextView subtitle;
  
   @NonNull
   public final RoomTaskRewardListView rewardList;

   public RoomTaskRewardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView image, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull RoomTaskRewardListView rewardList) {
      this.rootView = rootView;
      this.image = image;
      this.title = title;
      this.subtitle = subtitle;
      this.rewardList = rewardList;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   /** One task row (roomtask layout_task_item): iv_task, tv_action, tv_task_title and v_reward_list. */
   @NonNull
   public static RoomTaskRewardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent lets layout parameters for the root be generated for that parent, while
      // attachToRoot false makes inflate return the row itself instead of the parent; any
      // attaching is done by hand below.
      View root = inflater.inflate(com.lanlatix.weparty.roomtask.R.layout.layout_task_item, parent, false);
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException; when it is false, parent may be null.
      if (attachToParent) {
         parent.addView(root);
      }
      // By constructor position, tv_action becomes title and tv_task_title becomes subtitle.
      return new RoomTaskRewardBinding((ConstraintLayout) root,
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.iv_task),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.tv_action),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.tv_task_title),
            root.findViewById(com.lanlatix.weparty.roomtask.R.id.v_reward_list));
   }
}

package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.roomtask.view.RoomTaskRewardListView;

/**
 * Holds the views of one inflated layout so callers reach them without repeated lookups; every
 * field is fixed at construction and never reassigned.
 */
public final class RoomTaskRewardBinding implements S5sSsS.S55ss5ssS_2 {
   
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
      // Returns the same ConstraintLayout passed in, so the root is always non-null.
      return rootView;
   }
}

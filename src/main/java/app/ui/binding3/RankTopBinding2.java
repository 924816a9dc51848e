/*
 * Holds three views of the same RoomRankTopLayout type inside one ConstraintLayout, one final
 * field per slot. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.rank.widget.RoomRankTopLayout;

public final class RankTopBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final RoomRankTopLayout firstRankTop;
  @NonNull
  public final RoomRankTopLayout secondRankTop;
  @NonNull
  public final RoomRankTopLayout thirdRankTop;

  /**
   * All three slots share one type, so swapped arguments compile but fill the wrong slot. The
   * first, second and third layouts go to firstRankTop, secondRankTop and thirdRankTop, in that
   * order.
   */
  public RankTopBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoomRankTopLayout firstRankTop, @NonNull RoomRankTopLayout secondRankTop,
      @NonNull RoomRankTopLayout thirdRankTop) {
    this.rootView = rootView;
    this.firstRankTop = firstRankTop;
    this.secondRankTop = secondRankTop;
    this.thirdRankTop = thirdRankTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

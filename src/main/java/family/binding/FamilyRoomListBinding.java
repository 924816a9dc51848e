/*
 * Holds the views of a room list: a content ConstraintLayout, a divider, a CardView, a title text,
 * a ViewFlipper, a RecyclerView and an RVNestedScrollingLayout. No inflate or bind exists here, so
 * the constructor is the only way to build it, and it checks nothing. getRoot returns the rootView
 * passed in.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout;

public final class FamilyRoomListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewFlipper noticeFlipper;

  @NonNull
  public final RecyclerView roomRecycler;

  @NonNull
  public final RVNestedScrollingLayout nestedScrollLayout;

  /**
   * Each parameter goes to the same-named field; contentLayout is a ConstraintLayout distinct from
   * rootView, and only rootView is exposed through getRoot.
   */
  public FamilyRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull CardView bannerCard, @NonNull AppCompatTextView titleText,
      @NonNull ViewFlipper noticeFlipper, @NonNull RecyclerView roomRecycler,
      @NonNull RVNestedScrollingLayout nestedScrollLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.bannerCard = bannerCard;
    this.titleText = titleText;
    this.noticeFlipper = noticeFlipper;
    this.roomRecycler = roomRecycler;
    this.nestedScrollLayout = nestedScrollLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

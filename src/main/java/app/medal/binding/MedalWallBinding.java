/*
 * Binds the medal detail screen. inflate builds activity_medal_detail without a parent and passes
 * the root to bind, which finds a RecyclerView, a CommonTopBar, four text views and a MedalView by
 * ID. The lookups run in a fixed order and stop at the first null, so only that view is named in
 * the thrown NullPointerException and views after it are never searched.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.medal.view.MedalView;

/** View binding implementation */
public final class MedalWallBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final CommonTopBar topBar;

  /**
   * labelOne to labelFour are filled from tv_medal_desc, tv_medal_detail_action, tv_medal_exp and
   * tv_medal_name, in that order.
   */
  @NonNull public final AppCompatTextView labelOne;

  @NonNull public final AppCompatTextView labelTwo;

  @NonNull public final AppCompatTextView labelThree;

  @NonNull public final AppCompatTextView labelFour;

  @NonNull public final MedalView medalView;

  public MedalWallBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelFour,
      @NonNull MedalView medalView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's
    // size attributes are not applied until the caller attaches the view. Attach must be false
    // here because attaching needs a parent.
    View root = inflater.inflate(com.lanlatix.weparty.medal.R.layout.activity_medal_detail, null, false);
    return bind(root);
  }

  @NonNull
  public static MedalWallBinding bind(@NonNull View root) {
    int id;
    // Each break leaves id set to the ID just searched. For example, if tv_medal_exp is absent,
    // the first four lookups succeed and the message carries that resource's name.
    missingId: {
      id = com.lanlatix.weparty.medal.R.id.rv_medal_level;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(root, id);
      if (topBar == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_medal_desc;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(root, id);
      if (labelOne == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_medal_detail_action;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(root, id);
      if (labelTwo == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_medal_exp;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(root, id);
      if (labelThree == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_medal_name;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(root, id);
      if (labelFour == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.v_medal_view;
      MedalView medalView = ViewBindings.findChildViewById(root, id);
      if (medalView == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // instead of the missing-view error.
      return new MedalWallBinding((ConstraintLayout) root, recyclerView, topBar, labelOne, labelTwo, labelThree, labelFour, medalView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

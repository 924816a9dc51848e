/*
 * Inflates the item_emotion layout and checks that its review mask, emotion image and emotion text
 * views exist before building the binding. If any of them is absent, it throws with the resource
 * name of that view's id. getRoot then returns the inflated constraint-layout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

public final class EmotionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flReviewMask;

  @NonNull
  public final NetworkImageView ivEmotion;

  @NonNull
  public final AppCompatTextView tvEmotion;

  public EmotionItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flReviewMask,
      @NonNull NetworkImageView ivEmotion, @NonNull AppCompatTextView tvEmotion) {
    this.rootView = rootView;
    this.flReviewMask = flReviewMask;
    this.ivEmotion = ivEmotion;
    this.tvEmotion = tvEmotion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies layout params here. The root is not attached, so the caller adds it
    // later, as a RecyclerView adapter does.
    View root = inflater.inflate(R.layout.item_emotion, parent, false);
    // Holds the id being checked, so that after a break it names the exact view that was not
    // found.
    int id;
    // Any break leaves this block and falls through to the error path. Reaching the return inside
    // means all three views were found.
    missingId: {
      id = R.id.fl_review_mask;
      // The views are checked in layout order. The first missing one stops the search, so only
      // that id is reported.
      FrameLayout flReviewMask = (FrameLayout) ViewFinder.findChildViewById(id, root);
      if (flReviewMask == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      NetworkImageView ivEmotion = (NetworkImageView) ViewFinder.findChildViewById(id, root);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      AppCompatTextView tvEmotion = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (tvEmotion == null) {
        break missingId;
      }

      return new EmotionItemBinding((ConstraintLayout) root, flReviewMask, ivEmotion, tvEmotion);
    }
    // Turns the numeric id into its readable name, of the form package:id/iv_emotion, for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    // Fails at inflate time with the view name, rather than later with a null field when the item
    // is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one score entry, a ConstraintLayout with an item label text and a number text, from a view
 * that is already inflated. bind checks score_item_tv and then score_num_tv. The first absent id
 * breaks out of the labelled block, and its resource name goes into the NullPointerException
 * message.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;

public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView scoreItemText;

  @NonNull
  public final AppCompatTextView scoreNumText;

  public ScoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView scoreItemText, @NonNull AppCompatTextView scoreNumText) {
    this.rootView = rootView;
    this.scoreItemText = scoreItemText;
    this.scoreNumText = scoreNumText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.score_item_tv;
      AppCompatTextView scoreItemText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (scoreItemText == null) {
        break missingId;
      }

      id = R.id.score_num_tv;
      AppCompatTextView scoreNumText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (scoreNumText == null) {
        break missingId;
      }

      // Reached only when both texts were found; the root must be a ConstraintLayout.
      return new ScoreItemBinding((ConstraintLayout) rootView, scoreItemText, scoreNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

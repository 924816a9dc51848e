/*
 * Wraps a ConstraintLayout that holds a back icon and a feedback text view. There is no inflate,
 * so instances come from bind on an existing view, as DetailFormBinding does for its login_title
 * child, or from the constructor. getRoot returns the wrapped root.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.account.R;

public final class FeedbackBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView feedback;

  public FeedbackBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView feedback) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds back_ic and then feedback beneath rootView. If back_ic is missing, the exception names
   * back_ic and feedback is never searched. The final cast requires the root to be a
   * ConstraintLayout.
   */
  @NonNull
  public static FeedbackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_ic;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatTextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      return new FeedbackBarBinding((ConstraintLayout) rootView, backIcon, feedback);
    }
    // id still holds whichever of the two ids failed, and that id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

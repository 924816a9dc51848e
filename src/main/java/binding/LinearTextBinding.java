/*
 * Inflates a layout whose root is a ConstraintLayout and wraps it together with its LinearLayout
 * and GameTextView children. inflate creates the views and adds them to the parent when asked. It
 * then looks up the two children and throws a NullPointerException naming the first id it cannot
 * find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatix.weparty.couple.R;
import ViewBindings.ViewFinder;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final GameTextView titleText;

  public LinearTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull GameTextView titleText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
  }

  /** Inflates layout_couple_ranking_rewards_item: the rank title over the row of reward heads. */
  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated view itself rather than the parent, so
    // rootView is this layout's own root; attaching is done by hand below.
    View rootView = inflater.inflate(R.layout.layout_couple_ranking_rewards_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws.
      parent.addView(rootView);
    }
    int id = R.id.ll;
    LinearLayout linearLayout = ViewFinder.findChildViewById(id, rootView);
    if (linearLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvTitle;
    GameTextView titleText = ViewFinder.findChildViewById(id, rootView);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new LinearTextBinding((ConstraintLayout) rootView, linearLayout, titleText);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

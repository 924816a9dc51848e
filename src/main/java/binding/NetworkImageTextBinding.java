package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatix.weparty.couple.R;
import ViewBindings.ViewFinder;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.viewbinding.ViewBinding;

/**
 * One reward head: a network picture (ivMain) over its text (tvName), under a constraint layout
 * root.
 */
public final class NetworkImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivMain;

  @NonNull
  public final GameTextView tvName;

  /**
   * The backgroundView and textView arguments are kept as ivMain and tvName, the names the reward
   * rows read them by.
   */
  public NetworkImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView backgroundView, @NonNull GameTextView textView) {
    this.rootView = rootView;
    this.ivMain = backgroundView;
    this.tvName = textView;
  }

  /** Inflates layout_circle_ranking_rewards_head2: one reward's picture over its count. */
  @NonNull
  public static NetworkImageTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_circle_ranking_rewards_head2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id = R.id.ivMain;
    NetworkImageView ivMain = ViewFinder.findChildViewById(id, rootView);
    if (ivMain == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvName;
    GameTextView tvName = ViewFinder.findChildViewById(id, rootView);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new NetworkImageTextBinding((ConstraintLayout) rootView, ivMain, tvName);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

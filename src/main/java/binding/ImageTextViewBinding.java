package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.couple.R;
import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

/**
 * View binding for a tab item made of a background image and a text label.
 */
public final class ImageTextViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvTab;

  public ImageTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up each child view by ID in order and throws on the first one that is missing.
   */
  @NonNull
  public static ImageTextViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error message can name the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTab == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other root fails here with
      // a ClassCastException.
      return new ImageTextViewBinding((ConstraintLayout) rootView, ivBg, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps typed references to a tab layout's views: the ConstraintLayout root, a MarqueeTextView and
 * an AppCompatImageView. bind resolves tv_tab and then v_line under a given root. It then either
 * wraps them with the root or throws a NullPointerException naming the first id not found, and
 * getRoot hands the root to ViewBinding callers.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.norvovo.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MarqueeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView lineView;

  @NonNull
  public final MarqueeTextView tabText;

  /**
   * Arguments run image, root, text, which differs from the field order, so callers must follow
   * the parameter list.
   */
  public MarqueeTabBinding(@NonNull AppCompatImageView lineView,
      @NonNull ConstraintLayout rootView, @NonNull MarqueeTextView tabText) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeTabBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.tv_tab;
      MarqueeTextView tabText = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.v_line;
      AppCompatImageView lineView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a ConstraintLayout; any other root throws
      // ClassCastException after both lookups succeed.
      return new MarqueeTabBinding(lineView, (ConstraintLayout) rootView, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

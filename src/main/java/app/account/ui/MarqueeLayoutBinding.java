/*
 * Gives typed access to the two children of R.layout.item_email_account: a marquee text view and a
 * plain view. inflate creates the tree and passes its root to bind. bind finds tv_email_account
 * and then v_line, throwing on the first one absent, and wraps them with the ConstraintLayout
 * root. The references are final, so a new tree needs a new instance.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;

public final class MarqueeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final View divider;

  public MarqueeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView marqueeText, @NonNull View divider) {
    this.rootView = rootView;
    this.marqueeText = marqueeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached by the inflater. addView does it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_email_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.item_email_account by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static MarqueeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_email_account is missing, the method fails here and v_line is never searched.
      id = R.id.tv_email_account;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; other root types fail at this cast.
      return new MarqueeLayoutBinding((ConstraintLayout) rootView, marqueeText, divider);
    }
    // The message carries the resource name of the id that failed, taken from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

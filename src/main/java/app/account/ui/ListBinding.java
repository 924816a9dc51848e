/*
 * Binds the fragment_recommend_follow layout to a root ConstraintLayout, a button, an image and a
 * RecyclerView. inflate builds the view tree and passes the root to bind. bind looks up
 * finish_btn, iv_close and rv_follow in that order and builds the binding only when all three are
 * found.
 */
package app.account.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final CommonButton backButton;
    @NonNull
    public final ImageView pixelBg;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout rootView;

    public ListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton backButton, @NonNull ImageView pixelBg, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.pixelBg = pixelBg;
        this.recycler = recycler;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in the inflate call itself. The addView below does the attaching, and
    // a null parent with a true flag throws.
    View root = inflater.inflate(R.layout.fragment_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.fragment_recommend_follow by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Tracks the id under test for the error message after the block.
    int id;
    missingId: {
      id = R.id.finish_btn;
      CommonButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView pixelBg = ViewBindings.findChildViewById(rootView, id);
      if (pixelBg == null) {
        break missingId;
      }

      id = R.id.rv_follow;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The RecyclerView comes back as inflated, with no adapter or layout manager set here.
      return new ListBinding((ConstraintLayout) rootView, backButton, pixelBg, recycler);
    }
    // Example: missing rv_follow with the other two present leaves id at rv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

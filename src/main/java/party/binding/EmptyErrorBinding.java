/*
 * Holds the views of the item_party_error_empty layout: a ConstraintLayout root and its
 * CommonEmptyErrorView child. inflate builds the layout from resources and passes the root to
 * bind, which finds the child by id; bind can also be called on a view that is already inflated.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.party.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

import androidx.viewbinding.ViewBinding;

public final class EmptyErrorBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public EmptyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // view is added afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_party_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.item_party_error_empty by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static EmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

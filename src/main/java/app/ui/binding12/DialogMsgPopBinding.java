/*
 * Inflates the message pop-up dialog layout and binds its operator list, throwing with the
 * resource name if the list is absent. inflate is where the root is created; the constructor only
 * stores references.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.message.R;

public final class DialogMsgPopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOperator;

  public DialogMsgPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOperator) {
    this.rootView = rootView;
    this.rvOperator = rvOperator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so this call generates no layout params and the root's own layout
    // width and height attributes are ignored.
    View rootView = inflater.inflate(R.layout.dialog_msg_pop, null, false);
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_operator;
      RecyclerView rvOperator = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvOperator == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new DialogMsgPopBinding((ConstraintLayout) rootView, rvOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

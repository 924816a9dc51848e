/*
 * Holds the views of the item_party_view layout: a ConstraintLayout root and its PartyView child.
 * inflate builds the layout from resources and passes the root to bind, which finds the child by
 * id; bind can also be called on a view that is already inflated.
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

import com.lanlatix.weparty.party.view.PartyView;

import androidx.viewbinding.ViewBinding;

public final class PartyViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public PartyViewBinding(@NonNull ConstraintLayout rootView, @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // view is added afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.item_party_view by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static PartyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = ViewBindings.findChildViewById(rootView, id);
      if (partyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PartyViewBinding((ConstraintLayout) rootView, partyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

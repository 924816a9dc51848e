/*
 * Binds a ConstraintLayout root containing one text view found by R.id.btn_select. The
 * two-argument inflate does its own lookup and never attaches the root. The three-argument inflate
 * can add the root to parent and then calls bind. Either way, a missing btn_select ends in a
 * NullPointerException naming that id, and a root that is not a ConstraintLayout fails the cast.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.pk.R;

public final class PkSelectButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView selectButton;

  public PkSelectButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView selectButton) {
    this.rootView = rootView;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSelectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ConstraintLayout parent) {
    // parent, which may be null, only supplies layout parameters here; the root comes back
    // unattached inside the binding.
    View root = inflater.inflate(R.layout.layout_pk_select_btn, parent, false);
    int id;
    missingId: {
      id = R.id.btn_select;
      AppCompatTextView selectButton = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (selectButton == null) {
        break missingId;
      }

      return new PkSelectButtonBinding((ConstraintLayout) root, selectButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates layout_pk_select_btn into parent (attached when attachToParent), as a generated binding does. */
  @NonNull
  public static PkSelectButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater returning root rather than parent, so bind receives the inflated
    // tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_pk_select_btn, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSelectButtonBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // With a single lookup, the break path can only report R.id.btn_select.
      id = R.id.btn_select;
      AppCompatTextView selectButton = ViewBindings.findChildViewById(root, id);
      if (selectButton == null) {
        break missingId;
      }
      return new PkSelectButtonBinding((ConstraintLayout) root, selectButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout root holding a check icon found by R.id.iv_check and a text view found
 * by R.id.tv_check. Both inflate overloads first inflate without attaching. The two-argument one
 * then looks up the children itself. The three-argument one can add the root to parent and then
 * delegates to bind. On every path both children are required, and a NullPointerException names
 * the first id that is missing.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.pk.R;

public final class PkCheckButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatTextView checkText;

  public PkCheckButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkIcon, @NonNull AppCompatTextView checkText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.checkText = checkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkCheckButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ConstraintLayout parent) {
    // This overload never attaches root; parent, which may be null, only supplies layout
    // parameters for the returned root.
    View root = inflater.inflate(R.layout.layout_pk_check_btn, parent, false);
    int id;
    missingId: {
      id = R.id.iv_check;
      // Lookup order is iv_check, then tv_check, so if both are missing the message names
      // iv_check.
      AppCompatImageView checkIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.tv_check;
      AppCompatTextView checkText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (checkText == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if root is not a
      // ConstraintLayout.
      return new PkCheckButtonBinding((ConstraintLayout) root, checkIcon, checkText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates layout_pk_check_btn into parent (attached when attachToParent), as a generated binding does. */
  @NonNull
  public static PkCheckButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater returning root rather than parent, so bind receives the inflated
    // tree; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_pk_check_btn, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkCheckButtonBinding bind(@NonNull View root) {
    int id;
    // id is reassigned before every lookup, so the code after the block reports exactly the lookup
    // that failed.
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(root, id);
      if (checkIcon == null) {
        break missingId;
      }
      id = R.id.tv_check;
      AppCompatTextView checkText = ViewBindings.findChildViewById(root, id);
      if (checkText == null) {
        break missingId;
      }
      return new PkCheckButtonBinding((ConstraintLayout) root, checkIcon, checkText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout root holding two text views and a LinearLayoutCompat container. Callers
 * inflate the layout themselves and pass its root to bind. bind checks R.id.btn_got_it,
 * R.id.ll_remind and R.id.tv_check in that order and builds the binding only if all three exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package pk.jalnenor;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.pk.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PkLinearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.btn_got_it.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Looked up by R.id.ll_remind.
   */
  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Looked up by R.id.tv_check.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  public PkLinearBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the views of an inflated dialog_room_pk_rules_tip. */
  @NonNull
  public static PkLinearBinding bind(@NonNull View root) {
    // After a break, id is the first id not found; e.g. with ll_remind absent, the message names
    // ll_remind even if tv_check is also absent.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.ll_remind;
      LinearLayoutCompat container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.tv_check;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if root is not a ConstraintLayout.
      return new PkLinearBinding((ConstraintLayout) root, titleText, container, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout root holding two text views, a nested ConstraintLayout and four
 * QMUIFloatLayout containers. bind is the only factory here. It looks up seven ids in a fixed
 * order and constructs the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first id that is absent. getRoot is declared to return
 * ConstraintLayout, so callers need no cast.
 */
package pk.jalnenor;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.pk.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class PkFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.btn_cancel.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Looked up by R.id.btn_confirm.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Looked up by R.id.cl_super_mic_joined.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * floatLayout1 to floatLayout4 are found by R.id.fl_modes, fl_owner_joined, fl_super_mic_joined
   * and fl_times, in that order.
   */
  @NonNull
  public final QMUIFloatLayout floatLayout1;

  @NonNull
  public final QMUIFloatLayout floatLayout2;

  @NonNull
  public final QMUIFloatLayout floatLayout3;

  @NonNull
  public final QMUIFloatLayout floatLayout4;

  public PkFloatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout container,
      @NonNull QMUIFloatLayout floatLayout1, @NonNull QMUIFloatLayout floatLayout2,
      @NonNull QMUIFloatLayout floatLayout3, @NonNull QMUIFloatLayout floatLayout4) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.floatLayout1 = floatLayout1;
    this.floatLayout2 = floatLayout2;
    this.floatLayout3 = floatLayout3;
    this.floatLayout4 = floatLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return type, allowed by ViewBinding's View-returning getRoot, hands callers the
    // ConstraintLayout directly.
    return rootView;
  }

  /** Binds the views of an inflated fragment_room_pk_setup. */
  @NonNull
  public static PkFloatBinding bind(@NonNull View root) {
    // id always holds the id of the lookup in progress; e.g. if only fl_times is absent, the six
    // earlier lookups pass and the message names fl_times.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.cl_super_mic_joined;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.fl_modes;
      QMUIFloatLayout floatLayout1 = ViewBindings.findChildViewById(root, id);
      if (floatLayout1 == null) {
        break missingId;
      }
      id = R.id.fl_owner_joined;
      QMUIFloatLayout floatLayout2 = ViewBindings.findChildViewById(root, id);
      if (floatLayout2 == null) {
        break missingId;
      }
      id = R.id.fl_super_mic_joined;
      QMUIFloatLayout floatLayout3 = ViewBindings.findChildViewById(root, id);
      if (floatLayout3 == null) {
        break missingId;
      }
      id = R.id.fl_times;
      QMUIFloatLayout floatLayout4 = ViewBindings.findChildViewById(root, id);
      if (floatLayout4 == null) {
        break missingId;
      }
      // All seven views were found; the cast throws ClassCastException if root is not a
      // ConstraintLayout.
      return new PkFloatBinding((ConstraintLayout) root, titleText, subtitleText, container, floatLayout1, floatLayout2, floatLayout3, floatLayout4);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

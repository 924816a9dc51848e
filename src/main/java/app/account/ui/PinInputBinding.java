/*
 * Binds the activity_verify_code layout: an included title block wrapped in a FeedbackBarBinding,
 * a prompt text, a send button and a square PIN field, all under a root ConstraintLayout. inflate
 * builds the tree and passes its root to bind. bind checks login_title, tv_code_prompt, tv_send
 * and verify_code_edit in that order and throws on the first absent one.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.pinedittext.SquarePinField;

import androidx.viewbinding.ViewBinding;

public final class PinInputBinding implements ViewBinding {
    @NonNull
    public final FeedbackBarBinding ambientGlow;
    @NonNull
    public final AppCompatTextView sheetDimOverlay;
    @NonNull
    public final CommonButton sheetTopBorder;
    @NonNull
    public final SquarePinField starsBg;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters arrive in the same order bind finds the views.
     */
    public PinInputBinding(@NonNull ConstraintLayout rootView, @NonNull FeedbackBarBinding ambientGlow, @NonNull AppCompatTextView sheetDimOverlay, @NonNull CommonButton sheetTopBorder, @NonNull SquarePinField starsBg) {
        this.rootView = rootView;
        this.ambientGlow = ambientGlow;
        this.sheetDimOverlay = sheetDimOverlay;
        this.sheetTopBorder = sheetTopBorder;
        this.starsBg = starsBg;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static PinInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches. The addView below does, and it needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.activity_verify_code by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static PinInputBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.login_title;
      // Only the include root's presence is checked here; FeedbackBarBinding.bind handles its
      // inner views, and nothing it throws is caught.
      View ambientGlowView = ViewBindings.findChildViewById(rootView, id);
      if (ambientGlowView == null) {
        break missingId;
      }
      FeedbackBarBinding ambientGlow = FeedbackBarBinding.bind(ambientGlowView);

      id = R.id.tv_code_prompt;
      AppCompatTextView sheetDimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sheetDimOverlay == null) {
        break missingId;
      }

      id = R.id.tv_send;
      CommonButton sheetTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (sheetTopBorder == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      SquarePinField starsBg = ViewBindings.findChildViewById(rootView, id);
      if (starsBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new PinInputBinding((ConstraintLayout) rootView, ambientGlow, sheetDimOverlay, sheetTopBorder, starsBg);
    }
    // Example: a layout lacking verify_code_edit passes the first three checks and reports
    // verify_code_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

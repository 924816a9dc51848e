/*
 * Wraps the inflated penalty form so callers reach each child view through a typed final field
 * instead of repeated id lookups. The inflate overloads build the view tree from the layout and
 * hand its root to bind. bind looks up each child once and passes them in order to the
 * constructor, and getRoot returns that same root for placing on screen. Fields are set once and
 * never reassigned.
 */
package layout.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.upload.UploadFileAddView;

/**
 * Holds the views of the penalty form (layout activity_user_penalty): the target id input and its
 * title, the operation list, the reason grid, two upload controls and a submit button.
 */
public final class FormBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final CommonButton submitButton;
  /**
   * In bind, divider, separator and footer are bound to divide_space_1, divide_space_2 and
   * divide_space_3, in that order.
   */
  @NonNull public final View divider;
  @NonNull public final View separator;
  @NonNull public final View footer;
  @NonNull public final UploadFileAddView uploadImages;
  @NonNull public final UploadFileAddView uploadVideos;
  @NonNull public final RecyclerView punishmentOperationCheckList;
  @NonNull public final RecyclerView punishmentReasonGridView;
  @NonNull public final AppCompatEditText input;
  @NonNull public final AppCompatTextView userIdTitle;

  /**
   * Only stores the given references. bind supplies the views in this parameter order, so
   * reordering parameters of the same type compiles but silently swaps views.
   */
  public FormBinding(
          @NonNull ConstraintLayout root,
          @NonNull CommonButton submitButton,
          @NonNull View divider,
          @NonNull View separator,
          @NonNull View footer,
          @NonNull UploadFileAddView uploadImages,
          @NonNull UploadFileAddView uploadVideos,
          @NonNull RecyclerView punishmentOperationCheckList,
          @NonNull RecyclerView punishmentReasonGridView,
          @NonNull AppCompatEditText input,
          @NonNull AppCompatTextView userIdTitle) {
    this.root = root;
    this.submitButton = submitButton;
    this.divider = divider;
    this.separator = separator;
    this.footer = footer;
    this.uploadImages = uploadImages;
    this.uploadVideos = uploadVideos;
    this.punishmentOperationCheckList = punishmentOperationCheckList;
    this.punishmentReasonGridView = punishmentReasonGridView;
    this.input = input;
    this.userIdTitle = userIdTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passes parent while always inflating with attach false, so the inflater can still build
    // layout params from parent; attaching is done separately below.
    View root = inflater.inflate(com.lanlatix.weparty.superadmin.R.layout.activity_user_penalty, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /** The views of layout activity_user_penalty, found by their ids. */
  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The layout root must be a ConstraintLayout or the cast throws ClassCastException.
    // findViewById results pass through unchecked, so every id must exist under rootView or its
    // field holds null.
    return new FormBinding((ConstraintLayout) rootView,
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.complete_btn),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.divide_space_1),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.divide_space_2),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.divide_space_3),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.evidence_pictures),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.evidence_videos),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.punishment_operation_check_list),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.punishment_reason_grid_view),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.user_id_et),
        rootView.findViewById(com.lanlatix.weparty.superadmin.R.id.user_id_title));
  }
}

/*
 * Ties together a form's submit button, text input, a nested ProductDetailBinding and two text
 * lines under one ConstraintLayout. bind finds each child by ID, builds the nested binding from
 * the sub-view it found, and either returns the whole set or throws a NullPointerException naming
 * the missing ID.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class InputFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonButton submitButton;

  @NonNull
  public final AppCompatEditText inputEdit;

  /**
   * This field is a binding rather than a view; its rootLayout is the layout_good_id_info view
   * that bind found.
   */
  @NonNull
  public final ProductDetailBinding detailBinding;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView countText;

  public InputFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommonButton submitButton,
      @NonNull AppCompatEditText inputEdit, @NonNull ProductDetailBinding detailBinding,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView countText) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.inputEdit = inputEdit;
    this.detailBinding = detailBinding;
    this.hintText = hintText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Binds the ID store's customize panel (layout_id_customize): the id input (id_edit), the search
   * button (customize_btn), the found id's details (layout_good_id_info), the tip line (tip) and the
   * sorry line (sorry).
   */
  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order (customize_btn, id_edit, layout_good_id_info, tip, sorry), and
    // id always holds the last one tried, which is the ID the final message reports.
    int id = com.lanlatix.weparty.store.R.id.customize_btn;
    CommonButton submitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (submitButton != null) {
      id = com.lanlatix.weparty.store.R.id.id_edit;
      AppCompatEditText inputEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputEdit != null) {
        id = com.lanlatix.weparty.store.R.id.layout_good_id_info;
        View detail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (detail != null) {
          // ProductDetailBinding.bind checks the detail's own children and throws its own
          // NullPointerException when one is missing, so that failure names an ID inside the
          // detail and the lookups for tip and sorry never run.
          ProductDetailBinding detailBinding = ProductDetailBinding.bind(detail);
          id = com.lanlatix.weparty.store.R.id.tip;
          AppCompatTextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (hintText != null) {
            id = com.lanlatix.weparty.store.R.id.sorry;
            AppCompatTextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
              // The root must itself be a ConstraintLayout; otherwise this cast throws
              // ClassCastException even though every child was found.
              return new InputFormBinding((ConstraintLayout) rootView, submitButton, inputEdit,
                  detailBinding, hintText, countText);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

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
public final class InputFormBinding implements viewbinder.RootViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonButton submitButton;

  @NonNull
  public final AppCompatEditText inputEdit;

  /**
   * Nested binding for the product detail block inside this form; it is created separately and
   * passed in.
   */
  @NonNull
  public final ProductDetailBinding detailBinding;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Arguments map one-to-one to fields; hintText and countText share a type, so order matters.
   */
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
    // Returns the form's outer layout, which contains the nested detail root.
    return rootLayout;
  }
}

/*
 * Holds the views of an input form: an image, an edit text, a tip text, a send button and a clear
 * button, all under a constraint-layout root. The caller supplies every view through the
 * constructor, and getRoot returns the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final CommonButton sendButton;

  @NonNull
  public final AppCompatEditText text;

  @NonNull
  public final AppCompatTextView tip;

  /**
   * The clear button comes last in the parameters but is declared second among the fields, so
   * positional callers must follow this signature rather than the field order.
   */
  public InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView image,
      @NonNull CommonButton sendButton, @NonNull AppCompatEditText text,
      @NonNull AppCompatTextView tip, @NonNull ImageView clearButton) {
    this.rootView = rootView;
    this.image = image;
    this.sendButton = sendButton;
    // The field type is AppCompatEditText, so callers read and write the input text through this
    // field.
    this.text = text;
    this.tip = tip;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the form's outer layout.
    return rootView;
  }
}

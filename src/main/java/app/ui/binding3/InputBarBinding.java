/*
 * Bundles a ConstraintLayout root with an EditText field and a CommonButton, giving callers typed,
 * final references set once by the constructor. getRoot exposes the ConstraintLayout for code that
 * works with any ViewBinding.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class InputBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final EditText inputText;
  @NonNull
  public final CommonButton sendButton;

  public InputBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputText,
      @NonNull CommonButton sendButton) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

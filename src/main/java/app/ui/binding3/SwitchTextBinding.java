/*
 * Holds a ConstraintLayout row with a title text and a SwitchButton, built by passing existing
 * views to the constructor rather than by inflating. The title is the first argument and the root
 * the second. getRoot returns the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

public final class SwitchTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final SwitchButton switchButton;

  public SwitchTextBinding(@NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout rootView, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

/**
 * Holds the views of a row with a title and a switch.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final SwitchButton switchButton;
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The title comes first and the root second, so a swapped call still compiles when both are
   * views.
   */
  public SwitchRowBinding(@NonNull AppCompatTextView titleText, @NonNull ConstraintLayout rootView,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

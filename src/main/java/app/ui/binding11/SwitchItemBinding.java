package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

/**
 * Binding for a row with a text label and a toggle switch.
 */
public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final SwitchButton toggle;

  /**
   * Stores the views as passed; no listeners are attached here.
   */
  public SwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull SwitchButton toggle) {
    this.rootView = rootView;
    this.text = text;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

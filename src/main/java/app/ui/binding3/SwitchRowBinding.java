/*
 * Inflates and binds a row layout made of a ConstraintLayout root holding a text view and a
 * SwitchButton. inflate builds the view tree and passes it to bind. bind finds each child by id,
 * in order, and stops at the first one missing before building the binding.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final SwitchButton switchButton;
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order is title, root, switch, which differs from the field order. The title and
   * the switch have different types, so a mix-up between them fails to compile.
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

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach set to false applies the parent's layout params
    // without adding the view. It is added only when attachToParent is true, which then requires
    // parent to be non-null.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_room_effect_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_room_effect_switch: the effect's title (switch_title) and its switch (switch_btn). */
  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.switch_title);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: switch_title");
    }
    SwitchButton switchButton = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.switch_btn);
    if (switchButton == null) {
      throw new NullPointerException("Missing required view with ID: switch_btn");
    }
    // The root must be a ConstraintLayout; any other root fails this cast with a
    // ClassCastException after both lookups succeed.
    return new SwitchRowBinding(titleText, (ConstraintLayout) rootView, switchButton);
  }
}

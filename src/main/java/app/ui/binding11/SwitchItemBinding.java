/*
 * Inflates item_common_bottom_switch and binds its text label and SwitchButton by id. inflate
 * builds the tree detached, adds it to the parent when asked, then calls bind. bind looks up text
 * and then switch_btn, throwing a NullPointerException that names the first id it cannot find, and
 * only then casts the root. A successful bind therefore leaves both child fields non-null.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final SwitchButton toggle;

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

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false during inflation, so the returned view is the item root; a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(com.lanlatix.weparty.R.layout.item_common_bottom_switch, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_common_bottom_switch: the row's title (text) and its switch (switch_btn). */
  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // and returns the view typed to the variable it is assigned to.
    TextView text = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: text");
    }
    // The switch is looked up by id switch_btn but stored in the field toggle.
    SwitchButton toggle = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.R.id.switch_btn);
    if (toggle == null) {
      throw new NullPointerException("Missing required view with ID: switch_btn");
    }
    // The root cast comes last, so a missing child is reported before a root of the wrong type can
    // throw ClassCastException.
    return new SwitchItemBinding((ConstraintLayout) rootView, text, toggle);
  }
}

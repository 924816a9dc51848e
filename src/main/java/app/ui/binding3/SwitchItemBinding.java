/*
 * Inflates item_global_broadcast and binds its label text and switch button to the
 * ConstraintLayout root. inflate inflates detached, optionally adds the root to parent, then calls
 * bind, which checks each child in turn and throws a NullPointerException naming the first one not
 * found.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final AppCompatTextView labelText;

    public SwitchItemBinding(@NonNull AppCompatTextView labelText,
                              @NonNull ConstraintLayout rootView,
                              @NonNull SwitchButton switchButton) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_global_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_global_broadcast: a global-broadcast switch row: its label and switch. */
  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView and returns null when no child has that id, which
    // the check below turns into an exception.
    AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.tv_name);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: tv_name");
    }
    // The switch is looked up only after the label was found, so when both are absent the message
    // names tv_name.
    SwitchButton switchButton = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.switch_btn);
    if (switchButton == null) {
      throw new NullPointerException("Missing required view with ID: switch_btn");
    }
    // The label comes first in the constructor, ahead of the root, unlike the field order.
    return new SwitchItemBinding(labelText, (ConstraintLayout) rootView, switchButton);
  }
}

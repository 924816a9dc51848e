/*
 * Binds a layout whose root is a single AppCompatTextView. inflate builds the view and bind wraps
 * it, with no child lookups by id.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TextOnlyBinding2 implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public TextOnlyBinding2(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach, leaving the inflated view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_room_chat_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_room_chat_op.xml.
   */
  @NonNull
  public static TextOnlyBinding2 bind(@NonNull View rootView) {
    // The cast fails with a ClassCastException if the root is not an AppCompatTextView; nothing
    // else is checked.
    return new TextOnlyBinding2((AppCompatTextView) rootView);
  }
}

/*
 * Binds the item_message_system layout, which has a ConstraintLayout root and one
 * AppCompatTextView. The one-argument inflate delegates to the three-argument form with no parent.
 * That form inflates the tree and passes it to bind.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    public TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_message_system.xml.
   */
  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants, unlike the child lookups used by
    // other bindings in this package. Either cast throws ClassCastException on a type mismatch.
    return new TextItemBinding((ConstraintLayout) rootView,
        (AppCompatTextView) rootView.findViewById(com.lanlatix.weparty.room.R.id.tv_content));
  }
}

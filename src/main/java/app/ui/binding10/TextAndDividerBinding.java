/*
 * Keeps a ConstraintLayout root, an AppCompatTextView and a divider, all passed to the constructor
 * and held in final fields; getRoot returns root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextAndDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Typed as plain View, so any view class found for the divider can be passed.
   */
  @NonNull
  public final View dividerView;

  public TextAndDividerBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView textView, @NonNull View dividerView) {
    this.root = root;
    this.textView = textView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

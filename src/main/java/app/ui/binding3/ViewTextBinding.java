/*
 * Holds a root of any View type and one text view. getRoot returns that root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class ViewTextBinding implements ViewBinding {
  /**
   * Typed as plain View rather than ConstraintLayout, so any layout type can serve as the root
   * here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView bindingText;

  public ViewTextBinding(@NonNull View rootView, @NonNull AppCompatTextView bindingText) {
    this.rootView = rootView;
    this.bindingText = bindingText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root as given, with no cast.
    return rootView;
  }
}

package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view is itself the root, so getRoot returns that text view.
 */
public final class TextOnlyBinding2 implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public TextOnlyBinding2(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Holds three text views under a ConstraintLayout root. Only the constructor fills them, and
 * getRoot returns the root.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPairBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView primaryText;

  /**
   * Unlike the other two texts, secondaryText is typed as a plain TextView, so code here cannot
   * use it as an AppCompatTextView without a cast.
   */
  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatTextView tertiaryText;

  public TextPairBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView primaryText, @NonNull final TextView secondaryText,
      @NonNull final AppCompatTextView tertiaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

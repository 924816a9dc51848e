/*
 * Pairs a ConstraintLayout root with one DraweeTextView, both passed in by the caller. The
 * constructor stores them and getRoot returns the root, with no inflating or lookup here.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.text.DraweeTextView;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DraweeTextView textView;

  public TitleTextBinding(@NonNull ConstraintLayout rootView, @NonNull DraweeTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

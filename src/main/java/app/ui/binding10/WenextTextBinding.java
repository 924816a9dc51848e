/*
 * Holds a ConstraintLayout root, two AppCompatTextView fields and a WenextTextView, each final and
 * set by the constructor. MainPanelBinding keeps one of these as headerInfo, so there its views
 * are reached through that nested object; getRoot returns this group's own root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.text.WenextTextView;

public final class WenextTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final WenextTextView wenextText;

  public WenextTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull WenextTextView wenextText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.wenextText = wenextText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

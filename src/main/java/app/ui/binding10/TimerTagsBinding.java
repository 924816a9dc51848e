/*
 * Holds a ConstraintLayout root and eight views within it: a title text, an icon, a divider, three
 * further ConstraintLayout containers, a TagsV2Layout and a TimerView. Every field is final and
 * set by the constructor in the order the parameters are declared; it implements RootBinding and
 * returns root from getRoot.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.tags.TagsV2Layout;
import com.lanlatix.frame.commonui.widget.time.TimerView;

import app.ui.binding10.RootBinding;

public final class TimerTagsBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View dividerView;

  /**
   * leftContainer, rightContainer and bottomContainer share the root's type, so the constructor
   * cannot tell them, or root itself, apart; argument order alone decides which is which.
   */
  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final TagsV2Layout tagsLayout;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  public TimerTagsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconView, @NonNull View dividerView,
      @NonNull ConstraintLayout leftContainer, @NonNull ConstraintLayout rightContainer,
      @NonNull TagsV2Layout tagsLayout, @NonNull TimerView timerView,
      @NonNull ConstraintLayout bottomContainer) {
    this.root = root;
    this.titleText = titleText;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.tagsLayout = tagsLayout;
    this.timerView = timerView;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

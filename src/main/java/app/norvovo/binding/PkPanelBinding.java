/*
 * Holds a panel layout's views: the root, left and right ConstraintLayout panels, and an AnimView.
 * It also holds center, left and right icons and dividers, two AutoMarqueeTextView names, score,
 * title and subtitle texts, a NorvoVoEntranceView and a FlagUserInfo. All fields are final, so
 * each reference is set once in the constructor, and getRoot exposes the root.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.norvovo.widget.NorvoVoEntranceView;
import com.tencent.qgame.animplayer.AnimView;

import androidx.viewbinding.ViewBinding;

public final class PkPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final FlagUserInfo avatarBinding;

  @NonNull
  public final AppCompatImageView centerIcon;

  @NonNull
  public final AutoMarqueeTextView leftNameText;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AutoMarqueeTextView rightNameText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final NorvoVoEntranceView entranceView;

  /**
   * Arguments are grouped by type rather than following the field order: panels, then icons
   * center-left-right, texts, names, the entrance view and dividers center-left-right. Many
   * arguments share a type, so a swap compiles but binds the wrong view.
   */
  public PkPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull FlagUserInfo avatarBinding, @NonNull ConstraintLayout leftPanel,
      @NonNull ConstraintLayout rightPanel, @NonNull AppCompatImageView centerIcon,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatTextView scoreText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull AutoMarqueeTextView leftNameText,
      @NonNull AutoMarqueeTextView rightNameText, @NonNull NorvoVoEntranceView entranceView,
      @NonNull View centerDivider, @NonNull View leftDivider, @NonNull View rightDivider) {
    // Assignments match by name, so their order need not follow either the parameter order or the
    // field order.
    this.rootView = rootView;
    this.animView = animView;
    this.centerDivider = centerDivider;
    this.avatarBinding = avatarBinding;
    this.centerIcon = centerIcon;
    this.leftNameText = leftNameText;
    this.leftPanel = leftPanel;
    this.leftDivider = leftDivider;
    this.leftIcon = leftIcon;
    this.rightPanel = rightPanel;
    this.rightDivider = rightDivider;
    this.rightIcon = rightIcon;
    this.rightNameText = rightNameText;
    this.scoreText = scoreText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.entranceView = entranceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

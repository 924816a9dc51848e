/*
 * Holds a switcher layout's views: an AnimView, a NorvoVoAvatarViewSwitcher, an icon image and
 * top, bottom and footer dividers. Its root is typed as plain View rather than ConstraintLayout,
 * so any view type can serve as the root that getRoot returns.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.norvovo.widget.NorvoVoAvatarViewSwitcher;
import com.tencent.qgame.animplayer.AnimView;

import androidx.viewbinding.ViewBinding;

public final class PkSwitcherBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final NorvoVoAvatarViewSwitcher avatarSwitcher;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View topDivider;

  /**
   * Four parameters are plain View: the root first, then bottomDivider and footerDivider, with
   * topDivider last after the switcher. A swap among them still compiles.
   */
  public PkSwitcherBinding(@NonNull View rootView, @NonNull AnimView animView,
      @NonNull AppCompatImageView iconView, @NonNull View bottomDivider,
      @NonNull View footerDivider, @NonNull NorvoVoAvatarViewSwitcher avatarSwitcher,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.animView = animView;
    this.bottomDivider = bottomDivider;
    this.avatarSwitcher = avatarSwitcher;
    this.footerDivider = footerDivider;
    this.iconView = iconView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

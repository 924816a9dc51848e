/*
 * Gives typed access to a profile row: an AvatarView, a badge image, a UserLevelView, a subtitle
 * text, a UserNameTextView title and a WeAnimView named vap, all under a ConstraintLayout root.
 * The constructor copies the seven views into final fields in parameter order. getRoot returns the
 * root so the row can be added to a hierarchy.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 头像
   */
  @NonNull
  public final AvatarView avatar;

  /**
   * 徽章
   */
  @NonNull
  public final AppCompatImageView badge;

  /**
   * 等级
   */
  @NonNull
  public final UserLevelView level;

  /**
   * 副标题
   */
  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * 昵称
   */
  @NonNull
  public final UserNameTextView title;

  /**
   * 动画
   */
  @NonNull
  public final WeAnimView vap;

  /**
   * The fields are final, so showing different views means building a new binding rather than
   * reassigning fields on this one.
   */
  public UserProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView badge, @NonNull UserLevelView level,
      @NonNull AppCompatTextView subtitle, @NonNull UserNameTextView title,
      @NonNull WeAnimView vap) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.level = level;
    this.subtitle = subtitle;
    this.title = title;
    this.vap = vap;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

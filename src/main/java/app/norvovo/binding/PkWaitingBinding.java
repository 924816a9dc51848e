/*
 * Holds a waiting layout's views: the ConstraintLayout root, a background icon, an avatar
 * NetworkImageView, a NorvoVoWaitingView and a member RecyclerView. It also holds status, count,
 * hint and title texts and a plain View divider. getRoot returns the root, and the constructor
 * receives views the caller has already resolved.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.norvovo.widget.NorvoVoWaitingView;

import androidx.viewbinding.ViewBinding;

public final class PkWaitingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIcon;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final NorvoVoWaitingView waitingView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments run root, icon, avatar, waiting view and list, then the texts as status, count,
   * hint, title, with the divider last. The four texts share a type, so a misordered call compiles
   * yet shows each value in the wrong view.
   */
  public PkWaitingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgIcon,
      @NonNull NetworkImageView avatarImage, @NonNull NorvoVoWaitingView waitingView,
      @NonNull RecyclerView memberList, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatTextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.statusText = statusText;
    this.memberList = memberList;
    this.countText = countText;
    this.hintText = hintText;
    this.waitingView = waitingView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

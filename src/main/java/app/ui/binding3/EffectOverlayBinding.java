package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

/**
 * Holds an effect view and a member info view inside a content layout. contentLayout is a separate
 * child layout, not the root.
 */
public final class EffectOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ChatMemberInfoView memberInfo;

  /**
   * Both rootView and contentLayout are ConstraintLayouts. Passing them in the wrong order
   * compiles but binds the wrong view.
   */
  public EffectOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EffectView effectView,
      @NonNull ChatMemberInfoView memberInfo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.effectView = effectView;
    this.memberInfo = memberInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

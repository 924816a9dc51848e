/*
 * Inflates the item_chat_emotion layout and wraps its root and three child views: an inner content
 * area, an effect view and a chat member info view. Callers can inflate through either overload,
 * or call bind on a root they already have. Each path ends in the constructor and returns a
 * binding whose getRoot is the layout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

public final class EffectOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ChatMemberInfoView memberInfo;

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

  @NonNull
  public static EffectOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind would then cast the wrong view.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_chat_emotion, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_chat_emotion.xml.
   */
  @NonNull
  public static EffectOverlayBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException. Each child is
    // found by id anywhere under the root and cast to its declared type.
    return new EffectOverlayBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(com.lanlatix.weparty.room.R.id.cl_emotion_area),
        (EffectView) rootView.findViewById(com.lanlatix.weparty.room.R.id.emotion_effect_view),
        (ChatMemberInfoView) rootView.findViewById(com.lanlatix.weparty.room.R.id.member_info_view));
  }
}

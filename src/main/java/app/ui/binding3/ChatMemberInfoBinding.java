/*
 * Binds the item_message_new_user_gift layout to a ChatMemberInfoView and a DraweeTextView under a
 * ConstraintLayout root. Either inflate overload builds the tree and passes its root to bind,
 * which looks the two views up and wraps them.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.text.DraweeTextView;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

public final class ChatMemberInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberInfoView chatMemberInfoView;

  @NonNull
  public final DraweeTextView titleView;

  public ChatMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatMemberInfoView chatMemberInfoView, @NonNull DraweeTextView titleView) {
    this.rootView = rootView;
    this.chatMemberInfoView = chatMemberInfoView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only so that layout params come from it. attachToParent decides separately
    // whether the root is added, and when it is true parent must be non-null.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_message_new_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_message_new_user_gift.xml.
   */
  @NonNull
  public static ChatMemberInfoBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException; each found child
    // is cast to the type its field declares.
    return new ChatMemberInfoBinding((ConstraintLayout) rootView,
        (ChatMemberInfoView) rootView.findViewById(com.lanlatix.weparty.room.R.id.member_info_view),
        (DraweeTextView) rootView.findViewById(com.lanlatix.weparty.room.R.id.msg));
  }
}

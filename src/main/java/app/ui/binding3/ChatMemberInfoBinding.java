package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.text.DraweeTextView;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

/**
 * Holds a ConstraintLayout root with a ChatMemberInfoView and a DraweeTextView title.
 */
public final class ChatMemberInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberInfoView chatMemberInfoView;

  @NonNull
  public final DraweeTextView titleView;

  /**
   * Arguments are stored unchanged; callers must pass the views already found in the same inflated
   * layout.
   */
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
}

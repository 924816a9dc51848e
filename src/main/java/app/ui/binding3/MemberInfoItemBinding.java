/*
 * Inflates the item_message_text layout and binds four of its children into typed fields next to
 * the root. Both inflate overloads end in bind, which does the lookups; the one-argument form
 * inflates with no parent and never attaches. Code that already holds an inflated view of this
 * layout can call bind directly.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

public final class MemberInfoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final ChatMemberInfoView memberInfoView;

    @NonNull
    public final UserNameTextView userNameText;

    public MemberInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                  @NonNull NetworkImageView avatarImage, @NonNull ChatMemberInfoView memberInfoView,
                                  @NonNull UserNameTextView userNameText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.memberInfoView = memberInfoView;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static MemberInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching, when asked, happens in the next step.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_message_text, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_message_text.xml.
   */
  @NonNull
  public static MemberInfoItemBinding bind(@NonNull View rootView) {
    // Lookups follow the constructor order: cl_bg becomes the content layout, iv_send_gift the
    // avatar image, member_info_view the member info view and msg the user name text; the root is
    // cast directly, so bind must receive the layout's top ConstraintLayout, not one of its
    // children.
    return new MemberInfoItemBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(com.lanlatix.weparty.room.R.id.cl_bg),
        (NetworkImageView) rootView.findViewById(com.lanlatix.weparty.room.R.id.iv_send_gift),
        (ChatMemberInfoView) rootView.findViewById(com.lanlatix.weparty.room.R.id.member_info_view),
        (UserNameTextView) rootView.findViewById(com.lanlatix.weparty.room.R.id.msg));
  }
}

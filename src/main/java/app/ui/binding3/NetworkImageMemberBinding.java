/*
 * Inflates item_chat_image and binds its chat image and member info view beside the
 * ConstraintLayout root. Both inflate overloads lead to bind, the single place where lookups
 * happen; the short form uses no parent and no attach.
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
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

public final class NetworkImageMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final ChatMemberInfoView memberInfoView;

    public NetworkImageMemberBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView,
                                      @NonNull ChatMemberInfoView memberInfoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.memberInfoView = memberInfoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static NetworkImageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the returned root carries no layout
    // params from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkImageMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root that bind casts;
    // attaching, when asked, follows with addView on parent.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_chat_image.xml.
   */
  @NonNull
  public static NetworkImageMemberBinding bind(@NonNull View rootView) {
    // iv_chat_img is bound to imageView and member_info_view to memberInfoView, both searched from
    // the root down; the root itself must be a ConstraintLayout for the cast to succeed.
    return new NetworkImageMemberBinding((ConstraintLayout) rootView,
        (NetworkImageView) rootView.findViewById(com.lanlatix.weparty.room.R.id.iv_chat_img),
        (ChatMemberInfoView) rootView.findViewById(com.lanlatix.weparty.room.R.id.member_info_view));
  }
}

/*
 * Inflates item_flipper_layout, a RelativeLayout with a message text, a chat icon and a message
 * avatar, and binds it in one step. The lookups run in order inside a labelled block, and the
 * first absent id breaks out of it. The code after the block turns that id into its resource name
 * for the NullPointerException message.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

public final class ItemFlipperBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView curMsgText;

  @NonNull
  public final NetworkImageView messageAvatar;

  public ItemFlipperBinding(@NonNull RelativeLayout rootView, @NonNull TextView curMsgText,
      @NonNull NetworkImageView messageAvatar) {
    this.rootView = rootView;
    this.curMsgText = curMsgText;
    this.messageAvatar = messageAvatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from a container and is not
    // attached here.
    View rootView = inflater.inflate(R.layout.item_flipper_layout, null, false);
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cur_msg;
      TextView curMsg = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (curMsg == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.ic_chat;
      // ic_chat must be present for binding to succeed, though only the text and the avatar are
      // kept.
      AppCompatImageView icChat = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (icChat == null) {
        break missingId;
      }

      id = R.id.message_avatar;
      NetworkImageView messageAvatar = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
      if (messageAvatar == null) {
        break missingId;
      }

      return new ItemFlipperBinding(rootLayout, curMsg, messageAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

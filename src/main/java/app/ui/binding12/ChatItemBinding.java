/*
 * Inflates the chat row layout and binds its views, failing with the resource name of the first
 * required view that is absent. inflate looks children up one id at a time inside a labeled block.
 * Any miss breaks out with id still set, and the code after the block turns that id into the error
 * message. The included customer-service section gets its own check and is wrapped in a
 * CustomerServiceBinding before the row binding is built. The result pairs the swipe-menu root and
 * its delete, hide and pin text views with the row content.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.menu.SwipeMenuLayout;
import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnHidden;

  @NonNull
  public final AppCompatTextView btnPin;

  /**
   * Wraps the included section; only its root is kept, though inflate first requires icon and text
   * views inside it.
   */
  @NonNull
  public final CustomerServiceBinding customerService;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivOfficialMark;

  @NonNull
  public final AppCompatImageView ivOnlineStatus;

  @NonNull
  public final ConstraintLayout layoutChatItem;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final DotView tvMsgNum;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  public ChatItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnHidden,
      @NonNull AppCompatTextView btnPin, @NonNull CustomerServiceBinding customerService,
      @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivOfficialMark,
      @NonNull AppCompatImageView ivOnlineStatus, @NonNull ConstraintLayout layoutChatItem,
      @NonNull AppCompatTextView tvMsg, @NonNull DotView tvMsgNum,
      @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnHidden = btnHidden;
    this.btnPin = btnPin;
    this.customerService = customerService;
    this.ivAvatar = ivAvatar;
    this.ivOfficialMark = ivOfficialMark;
    this.ivOnlineStatus = ivOnlineStatus;
    this.layoutChatItem = layoutChatItem;
    this.tvMsg = tvMsg;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the caller adds the returned root itself; passing parent
   * still lets the root's layout params resolve against it.
   */
  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_chat, parent, false);
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_delete;
      AppCompatTextView btnDelete = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_hidden;
      AppCompatTextView btnHidden = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnHidden == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      AppCompatTextView btnPin = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.customer_service;
      // Looked up as a plain View because here it serves only as a container whose children are
      // checked next.
      View customerService = ViewFinder.findChildViewById(id, rootView);
      if (customerService == null) {
        break missingId;
      }
      // The included layout must hold its own required views.
      int innerId = R.id.icon;
      // Short-circuit order decides the reported id: if icon is missing, innerId stays R.id.icon;
      // otherwise it is reassigned to R.id.text before that lookup, so a missing text view reports
      // text.
      if ((AppCompatImageView) ViewFinder.findChildViewById(innerId, customerService) == null
          || (AppCompatTextView) ViewFinder.findChildViewById(innerId = R.id.text,
              customerService) == null) {
        // Thrown directly rather than through break, since id still holds R.id.customer_service
        // and would name the container instead of the missing child.
        String missingInnerId = customerService.getResources().getResourceName(innerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingInnerId));
      }
      // The cast requires the included layout's root to be a ConstraintLayout.
      CustomerServiceBinding binding_customerService =
          new CustomerServiceBinding((ConstraintLayout) customerService);

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_official_gift;
      ImageView ivOfficialGift = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOfficialGift == null) {
        break missingId;
      }

      id = R.id.iv_official_mark;
      ImageView ivOfficialMark = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOfficialMark == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      AppCompatImageView ivOnlineStatus =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.layout_chat_item;
      ConstraintLayout layoutChatItem = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutChatItem == null) {
        break missingId;
      }

      id = R.id.name_cl;
      ConstraintLayout nameCl = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (nameCl == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      DotView tvMsgNum = (DotView) ViewFinder.findChildViewById(id, rootView);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = (UserNameTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast here.
      return new ChatItemBinding((SwipeMenuLayout) rootView, btnDelete, btnHidden, btnPin,
          binding_customerService, ivAvatar, ivOfficialMark, ivOnlineStatus, layoutChatItem, tvMsg,
          tvMsgNum, tvName, tvTime);
    }
    // id names the first miss: if btn_delete is found but btn_hidden is not, id equals
    // R.id.btn_hidden and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

/**
 * The private chat page's views (SessionDetailActivity) under the names the page uses, bound from
 * the chat layout activity_chat_detail: the page's input bar is bottom_layout (it is also the
 * inputArea hidden on the system chat), its send button btn_send (also ivSend, hidden for a banned
 * user, whose notice is tv_chat_prohibition_tips), the emotion/keyboard toggle btn_keyboard, the
 * default background behind a chat theme v_message_bg.
 */
public final class SessionDetailActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final RecyclerView messageList;
  public final LinearLayout layoutBottom;
  public final LinearLayout inputArea;
  public final AppCompatTextView ivSend;
  public final AppCompatTextView btnSend;
  public final TextView tvBanned;
  public final UserNameTextView titleTv;
  public final AppCompatImageView btnMore;
  public final NetworkImageView ivNation;
  public final LinearLayout btnFollow;
  public final AppCompatImageView btnClose;
  public final EditText etInput;
  public final AppCompatImageView ivEmotion;
  public final FragmentContainerView fvBottom;
  public final NetworkImageView ivBg;
  public final View bgDefault;

  private SessionDetailActivityBinding(View root) {
    this.rootView = (ConstraintLayout) root;
    this.messageList = find(root, R.id.rv_message_list);
    this.layoutBottom = find(root, R.id.bottom_layout);
    this.inputArea = this.layoutBottom;
    this.btnSend = find(root, R.id.btn_send);
    this.ivSend = this.btnSend;
    this.tvBanned = find(root, R.id.tv_chat_prohibition_tips);
    this.titleTv = find(root, R.id.title_tv);
    this.btnMore = find(root, R.id.more_iv);
    this.ivNation = find(root, R.id.iv_nation);
    this.btnFollow = find(root, R.id.btn_follow);
    this.btnClose = find(root, R.id.back_iv);
    this.etInput = find(root, R.id.et_msg);
    this.ivEmotion = find(root, R.id.btn_keyboard);
    this.fvBottom = find(root, R.id.fv_bottom);
    this.ivBg = find(root, R.id.iv_bg);
    this.bgDefault = find(root, R.id.v_message_bg);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    View view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (T) view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SessionDetailActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SessionDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) parent.addView(root);
    return new SessionDetailActivityBinding(root);
  }
}

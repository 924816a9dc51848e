/*
 * Inflates item_ban_user_by_report and binds its tv_content text view next to the ConstraintLayout
 * root. The one-argument inflate passes a null parent and no attach; the three-argument form
 * inflates detached, adds the root to parent when asked, and both hand off to bind for the lookup.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MessageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView messageText;

    public MessageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static MessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind casts;
    // attaching, when requested, is done afterwards by addView and then needs a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_ban_user_by_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_ban_user_by_report.xml.
   */
  @NonNull
  public static MessageTextBinding bind(@NonNull View rootView) {
    // rootView must be the inflated top view because it is cast to ConstraintLayout; tv_content is
    // then searched from it downward.
    return new MessageTextBinding((ConstraintLayout) rootView,
        (AppCompatTextView) rootView.findViewById(com.lanlatix.weparty.room.R.id.tv_content));
  }
}

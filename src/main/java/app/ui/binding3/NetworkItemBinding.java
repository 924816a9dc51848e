/*
 * inflate creates the view tree and hands it to bind. bind finds a NetworkImageView and an
 * AppCompatTextView among the root's children and throws if either is absent. The resulting
 * binding keeps both children plus the ConstraintLayout root, and the constructor takes the text
 * view first.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    public NetworkItemBinding(@NonNull AppCompatTextView textView,
                              @NonNull ConstraintLayout rootView,
                              @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without adding the view; the view
    // is added by hand only when attachToParent is true. In that case parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_room_activity_tool_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_room_activity_tool_entrance: a room activity tool's network icon and name. */
  @NonNull
  public static NetworkItemBinding bind(@NonNull View rootView) {
    // Each lookup is checked at once, so the message names iv_icon or tv_name by a fixed string
    // rather than by resource name.
    NetworkImageView imageView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.iv_icon);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: iv_icon");
    }
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.tv_name);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: tv_name");
    }
    return new NetworkItemBinding(textView, (ConstraintLayout) rootView, imageView);
  }
}

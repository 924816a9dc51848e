/*
 * Inflates and binds a list row that shows an image, a UserLevelView and a separator under a
 * ConstraintLayout root. inflate reads the layout and passes the new view to bind. bind finds each
 * required child by id, throws on the first one that is absent, and casts the results into the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

import androidx.viewbinding.ViewBinding;

public final class ImageLevelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final View divider;

    public ImageLevelBinding(@NonNull ConstraintLayout rootView,
                             @NonNull NetworkImageView avatarImage,
                             @NonNull UserLevelView levelView,
                             @NonNull View divider) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.levelView = levelView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ImageLevelBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. The false flag keeps the inflater from attaching,
    // because attachment is handled on the next line.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_chat_bubble_list_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ImageLevelBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_chat_bubble_list_item; a missing view throws with its id. */
  @NonNull
  public static ImageLevelBinding bind(@NonNull View rootView) {
    // The avatarImage field is looked up under the iv_bubble id. Lookups run in field order, so if
    // iv_bubble and v_separator are both absent, the message names iv_bubble only.
    View avatarImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.iv_bubble);
    if (avatarImageView == null) throw new NullPointerException("Missing required view with ID: iv_bubble");
    View levelViewView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.level_view);
    if (levelViewView == null) throw new NullPointerException("Missing required view with ID: level_view");
    View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.v_separator);
    if (dividerView == null) throw new NullPointerException("Missing required view with ID: v_separator");
    // The divider is passed as a plain View with no cast, so any view type works for v_separator.
    // The other children must be a NetworkImageView and a UserLevelView, or the casts throw
    // ClassCastException.
    return new ImageLevelBinding((ConstraintLayout) rootView, (NetworkImageView) avatarImageView, (UserLevelView) levelViewView, dividerView);
  }
}

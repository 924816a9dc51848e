/*
 * Binds the item_level_custom_id_list_item layout. inflate builds the view tree, and bind looks up
 * three children by id and checks that each is present. It then casts them and hands them to the
 * constructor together with the root, and getRoot returns that ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final View divider;

    /**
     * Parameter order is divider, text, root, image, which bind follows; it differs from the field
     * order.
     */
    public NetworkImageBinding(@NonNull View divider,
        @NonNull AppCompatTextView text,
        @NonNull ConstraintLayout root,
        @NonNull NetworkImageView image) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

  @NonNull
  public static NetworkImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; the view is attached on the next line when
    // requested.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_custom_id_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static NetworkImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_custom_id_list_item; a missing view throws with its id. */
  @NonNull
  public static NetworkImageBinding bind(@NonNull View rootView) {
    View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.v_separator);
    // Checks run in the order v_separator, tv_level, iv_custom_id, and the exception names the
    // first id that is missing; for example, a layout lacking both tv_level and iv_custom_id
    // reports tv_level.
    if (dividerView == null) throw new NullPointerException("Missing required view with ID: v_separator");
    View textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_level);
    if (textView == null) throw new NullPointerException("Missing required view with ID: tv_level");
    View imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.iv_custom_id);
    if (imageView == null) throw new NullPointerException("Missing required view with ID: iv_custom_id");
    // Casts happen only after all three ids are found; a view of the wrong type then fails with a
    // ClassCastException, and the divider stays an untyped View.
    return new NetworkImageBinding(dividerView, (AppCompatTextView) textView, (ConstraintLayout) rootView, (NetworkImageView) imageView);
  }
}

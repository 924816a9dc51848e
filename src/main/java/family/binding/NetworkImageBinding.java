/*
 * Binds view_family_rank_avatar_view, a ConstraintLayout root holding an inner ConstraintLayout
 * and a network image. inflate inflates detached, optionally attaches and calls bind. bind looks
 * up both children before checking either.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final ConstraintLayout container;

    /**
     * The constructor takes container before image, the reverse of the field order.
     */
    public NetworkImageBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout container2, @NonNull NetworkImageView image2) {
        this.root = rootView2;
        this.image = image2;
        this.container = container2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }


  /** Inflates view_family_rank_avatar_view (the views this binding holds, by id). */
  @NonNull
  public static NetworkImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root for bind; the parent only lends layout
    // params unless attachToParent adds it below.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.view_family_rank_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkImageBinding bind(@NonNull View rootView) {
    // Both ids are looked up before any check, so the error below cannot tell which one was
    // absent.
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.cl_group_avatar);
    NetworkImageView image = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_avatar_bg);
    // One combined check: a null from either lookup throws, and the message names only the layout.
    if (container == null || image == null) {
      throw new NullPointerException("Missing required view in view_family_rank_avatar_view");
    }
    return new NetworkImageBinding((ConstraintLayout) rootView, container, image);
  }
}

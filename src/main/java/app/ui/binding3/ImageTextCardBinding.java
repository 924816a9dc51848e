/*
 * Inflates and binds the item_message_operator layout: a ConstraintLayout with a divider, a
 * caption text and a network image. The one-argument inflate forwards to the three-argument form
 * with no parent. That form inflates the layout, optionally adds it to parent, and hands the root
 * to bind, which finds each child by id and calls the constructor.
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

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final NetworkImageView coverImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters come divider first and root third, unlike the field order; bind passes its
     * lookups in exactly this order.
     */
    public ImageTextCardBinding(@NonNull View dividerView, @NonNull AppCompatTextView captionText, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverImage) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.coverImage = coverImage;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // params; attaching happens below through addView.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_message_operator, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_message_operator.xml.
   */
  @NonNull
  public static ImageTextCardBinding bind(@NonNull View rootView) {
    // The root is cast directly to ConstraintLayout, so rootView must be that layout's root view,
    // or a ClassCastException is thrown.
    return new ImageTextCardBinding(rootView.findViewById(com.lanlatix.weparty.room.R.id.view_line),
        (AppCompatTextView) rootView.findViewById(com.lanlatix.weparty.room.R.id.operator_text),
        (ConstraintLayout) rootView,
        (NetworkImageView) rootView.findViewById(com.lanlatix.weparty.room.R.id.operator_ic));
  }
}

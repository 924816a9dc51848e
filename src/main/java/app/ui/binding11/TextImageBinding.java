/*
 * Binds the item_image_folder layout: a constraint root, a network image and two text views.
 * inflate builds the view and optionally attaches it. bind then finds the children by id and hands
 * them to the constructor, whose parameter order differs from the field order.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lanlatix.weparty.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class TextImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView folderIv;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The order is title, subtitle, root, image. The two texts share a type, so arguments must
     * match this order exactly or the values land in the wrong fields.
     */
    public TextImageBinding(@NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView folderIv) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.folderIv = folderIv;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_folder, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_image_folder.xml.
   */
  @NonNull
  public static TextImageBinding bind(@NonNull View rootView) {
    // The view under folder_image_count_tv goes into titleText and the view under folder_name_tv
    // goes into subtitleText, following the constructor's first two parameters. Each result is
    // cast to its parameter type.
    return new TextImageBinding((AppCompatTextView) rootView.findViewById(R.id.folder_image_count_tv),
        (AppCompatTextView) rootView.findViewById(R.id.folder_name_tv), (ConstraintLayout) rootView,
        (NetworkImageView) rootView.findViewById(R.id.folder_iv));
  }
}

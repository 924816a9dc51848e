/*
 * Inflates item_my_activity and binds a cover image, a divider view and a title text alongside the
 * ConstraintLayout root. inflate does the inflating and optional attach, then bind performs the
 * lookups and builds the instance. The constructor takes its arguments in a different order from
 * the field list, with the divider and title first and the root third.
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

public final class NetworkImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView networkImageView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The order is dividerView, titleText, rootView, networkImageView; bind passes them the same
     * way, so changing the order on one side alone puts views in the wrong slots or stops
     * compiling.
     */
    public NetworkImageItemBinding(@NonNull View dividerView,
                                    @NonNull AppCompatTextView titleText,
                                    @NonNull ConstraintLayout rootView,
                                    @NonNull NetworkImageView networkImageView) {
        this.rootView = rootView;
        this.networkImageView = networkImageView;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static NetworkImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; it is added to parent afterwards
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_my_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_my_activity.xml.
   */
  @NonNull
  public static NetworkImageItemBinding bind(@NonNull View rootView) {
    // view_line is passed without a cast because the field is a plain View; the title and cover
    // lookups are cast to their field types and the root is cast to ConstraintLayout.
    return new NetworkImageItemBinding(rootView.findViewById(com.lanlatix.weparty.room.R.id.view_line),
        (AppCompatTextView) rootView.findViewById(com.lanlatix.weparty.room.R.id.tv_my_activity_theme),
        (ConstraintLayout) rootView,
        (NetworkImageView) rootView.findViewById(com.lanlatix.weparty.room.R.id.iv_cover));
  }
}

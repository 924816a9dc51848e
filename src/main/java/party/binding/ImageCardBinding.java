/*
 * Inflates R.layout.item_party_cover and binds its divider, network image and status icon to a
 * ConstraintLayout root. inflate creates the hierarchy unattached, adds the root to parent when
 * asked, and finishes in bind, which looks each child up by id.
 */
package party.binding;

import android.view.View;
import com.lanlatix.weparty.party.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a card with a network image, an icon and a divider under a ConstraintLayout root.
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * dividerView is a plain View while the two images have distinct types, so only the divider
     * argument accepts any view.
     */
    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull NetworkImageView imageView, @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.imageView = imageView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the new root is returned. When attachToParent is true, parent
        // must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.item_party_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // view_divider is passed uncast because the field is a plain View. iv_cover and iv_status
        // are cast to NetworkImageView and AppCompatImageView, so another view type under those
        // ids throws ClassCastException here.
        return new ImageCardBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.view_divider),
                (NetworkImageView) rootView.findViewById(R.id.iv_cover),
                (AppCompatImageView) rootView.findViewById(R.id.iv_status));
    }
}

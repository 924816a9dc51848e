/*
 * Binds the medal image layout, a merge layout whose network image and icon are inflated into a
 * MedalImageView that serves as the root. inflate attaches the children to that parent and then
 * calls bind on it.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.medal.R;
import com.lanlatix.weparty.module.medal.view.MedalImageView;

public final class MedalBinding implements ViewBinding {
    @NonNull
    public final MedalImageView rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NetworkImageView image;

    /**
     * The image comes before the icon here, the reverse of the field order.
     */
    public MedalBinding(@NonNull MedalImageView rootView, @NonNull NetworkImageView image,
            @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the merge layout into the parent medal view, which becomes the root.
     */
    @NonNull
    public static MedalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.layout_medal_image, parent);
        return bind(parent);
    }

    @NonNull
    public static MedalBinding bind(@NonNull View rootView) {
        // Both lookups run before any check, so the icon lookup happens even when the image lookup
        // has already failed.
        NetworkImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (image == null || icon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(image == null ? R.id.image : R.id.icon));
        }
        // The cast assumes the root is the MedalImageView itself, as it is when inflate passes the
        // parent through.
        return new MedalBinding((MedalImageView) rootView, image, icon);
    }
}

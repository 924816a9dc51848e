package app.ui.binding11;

import ViewBindings.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.medal.view.MedalImageView;

/**
 * The root is a medal image view wrapping a network image and a static icon.
 */
public final class MedalBinding implements ViewBinding {
    @NonNull
    public final MedalImageView rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NetworkImageView image;

    /**
     * The network image comes before the icon in the parameters, the reverse of the field
     * declarations.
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
}

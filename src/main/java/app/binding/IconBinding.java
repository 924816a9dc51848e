package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView root;

    @NonNull
    public final AppCompatImageView ivTabIcon;

    /**
     * The icon is kept as ivTabIcon (for a tab item the root and the icon are one view).
     */
    public IconBinding(@NonNull AppCompatImageView root, @NonNull AppCompatImageView icon) {
        this.root = root;
        this.ivTabIcon = icon;
    }

    /** Binds a tab item whose root is the icon itself (item_level_custom_profile_tab_item). */
    @NonNull
    public static IconBinding bind(@NonNull View rootView) {
        AppCompatImageView icon = (AppCompatImageView) rootView;
        return new IconBinding(icon, icon);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}

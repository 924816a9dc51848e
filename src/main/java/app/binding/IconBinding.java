package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView root;

    /**
     * Only root is stored; the icon argument is dropped, so getRoot is the only way to reach a
     * view.
     */
    public IconBinding(@NonNull AppCompatImageView root, @NonNull AppCompatImageView icon) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}

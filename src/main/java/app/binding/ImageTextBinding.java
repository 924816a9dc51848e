/*
 * Binds a row made of an icon, a title, a subtitle and a badge inside a ConstraintLayout. The
 * views are passed to the constructor, and getRoot returns the container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * Typed as a plain View, so without a cast callers can use only View methods, such as
     * visibility, on it.
     */
    @NonNull
    public final View badge;

    public ImageTextBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatImageView icon,
        @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView subtitle,
        @NonNull View badge) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}

/*
 * Gathers a NetworkImageView avatar, an icon, a label and two text views under a ConstraintLayout
 * root that getRoot returns; the constructor stores them and does nothing else.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Declared as the framework TextView rather than AppCompatTextView, so any TextView subclass
     * may be passed in.
     */
    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView caption;

    /**
     * Six references are stored once in final fields; callers pass them in the order root, avatar,
     * icon, label, subtitle, caption.
     */
    public ProfileBinding(@NonNull ConstraintLayout root,
        @NonNull NetworkImageView avatar,
        @NonNull AppCompatImageView icon,
        @NonNull TextView label,
        @NonNull AppCompatTextView subtitle,
        @NonNull AppCompatTextView caption) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.label = label;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}

/*
 * Holds direct references to the views of one card layout: a constraint layout root, a badge
 * image, a network-loaded avatar, two text views and an auto-scrolling marquee text. Callers build
 * it from views they have already found, then read the public final fields instead of searching
 * the hierarchy again.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class AvatarCardBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView badge;
    @NonNull public final NetworkImageView avatar;
    @NonNull public final AppCompatTextView primaryText;
    @NonNull public final AppCompatTextView secondaryText;
    @NonNull public final AutoMarqueeTextView marquee;
    /**
     * Stores each argument as given, with no lookup or check, so the fields are only as correct as
     * the views the caller supplies.
     */
    public AvatarCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView badge,
            @NonNull NetworkImageView avatar, @NonNull AppCompatTextView primaryText,
            @NonNull AppCompatTextView secondaryText, @NonNull AutoMarqueeTextView marquee) {
        this.root = root;
        this.badge = badge;
        this.avatar = avatar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.marquee = marquee;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

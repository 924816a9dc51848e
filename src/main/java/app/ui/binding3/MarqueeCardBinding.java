/*
 * Gives typed fields for a ConstraintLayout card containing an AutoMarqueeTextView, a
 * NetworkImageView and an AppCompatTextView, all supplied by the caller; getRoot returns the card
 * root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AutoMarqueeTextView marqueeText;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * labelText comes first and the root second, unlike the field order. Each argument has a
     * distinct type, so a wrong order fails to compile rather than mixing up views.
     */
    public MarqueeCardBinding(@NonNull AppCompatTextView labelText,
                              @NonNull ConstraintLayout rootView,
                              @NonNull AutoMarqueeTextView marqueeText,
                              @NonNull NetworkImageView coverImage) {
        this.rootView = rootView;
        this.marqueeText = marqueeText;
        this.coverImage = coverImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Keeps typed references to an item with an avatar, three plain text views and an
 * AutoMarqueeTextView, all under one ConstraintLayout root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Typed as the marquee widget rather than a plain text view, so its own methods are reachable
     * without a cast.
     */
    @NonNull
    public final AutoMarqueeTextView marqueeText;

    /**
     * The three texts come first, then the root, the marquee and finally the avatar; only the
     * order of the three same-typed texts goes unchecked by the compiler.
     */
    public MarqueeItemBinding(@NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText, @NonNull ConstraintLayout rootView, @NonNull AutoMarqueeTextView marqueeText, @NonNull NetworkImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.marqueeText = marqueeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

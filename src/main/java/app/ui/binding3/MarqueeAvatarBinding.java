/*
 * Holds a ConstraintLayout root with an AutoMarqueeTextView, a NetworkImageView and three
 * AppCompatTextViews. Callers build it through the constructor with views they have already found,
 * and getRoot returns that root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AutoMarqueeTextView nameMarquee;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Parameter order differs from field order: the three text views come first and the root
     * fourth. The three text arguments share one type, so passing them in the wrong order still
     * compiles and silently swaps firstText, secondText and thirdText.
     */
    public MarqueeAvatarBinding(@NonNull AppCompatTextView firstText,
                                @NonNull AppCompatTextView secondText,
                                @NonNull AppCompatTextView thirdText,
                                @NonNull ConstraintLayout rootView,
                                @NonNull AutoMarqueeTextView nameMarquee,
                                @NonNull NetworkImageView avatarImage) {
        this.rootView = rootView;
        this.nameMarquee = nameMarquee;
        this.avatarImage = avatarImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

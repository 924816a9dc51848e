/*
 * Holds an AutoMarqueeTextView and a WeAnimView inside one ConstraintLayout, which getRoot
 * returns; the constructor only stores the three views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * 滚动字幕
 */
public final class MarqueeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeAnimView animView;

    @NonNull
    public final AutoMarqueeTextView marqueeText;

    /**
     * Parameter order matches the field order: root, then the animation view, then the marquee
     * text.
     */
    public MarqueeBinding(@NonNull ConstraintLayout root,
        @NonNull WeAnimView animView,
        @NonNull AutoMarqueeTextView marqueeText) {
        this.root = root;
        this.animView = animView;
        this.marqueeText = marqueeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}

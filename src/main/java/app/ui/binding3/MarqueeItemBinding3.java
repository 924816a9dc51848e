/*
 * Inflates or wraps a layout that holds an auto-marquee text view and a network image view.
 * inflate builds the view tree and hands it to bind, which finds both children by id and fails
 * with the missing view's name. getRoot returns the view that was passed to bind.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeItemBinding3 implements ViewBinding {
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    public final AutoMarqueeTextView marqueeText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The constructor takes marqueeText before imageView, which is the reverse of the order the
     * fields are declared in.
     */
    public MarqueeItemBinding3(@NonNull ConstraintLayout rootLayout, @NonNull AutoMarqueeTextView marqueeText, @NonNull NetworkImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.marqueeText = marqueeText;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    /** Inflates the room's lucky-gift reward banner (layout_lucky_gift_reward) and binds it. */
    @NonNull
    public static MarqueeItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so that the inflated root is returned,
        // not the parent. The root is then added by hand only when requested.
        View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.layout_lucky_gift_reward, parent, false);
        // When parent is null, the view is never attached, even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarqueeItemBinding3 bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the exception below names whichever view was
        // missing first.
        int id = com.lanlatix.weparty.room.R.id.tv_content;
        AutoMarqueeTextView marqueeText = rootView.findViewById(id);
        if (marqueeText != null) {
            id = com.lanlatix.weparty.room.R.id.iv_avatar;
            NetworkImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                // The cast requires the inflated root to be a ConstraintLayout and throws
                // ClassCastException otherwise.
                return new MarqueeItemBinding3((ConstraintLayout) rootView, marqueeText, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

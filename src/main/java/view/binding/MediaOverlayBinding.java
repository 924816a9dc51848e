/*
 * Stores seven views: a root ConstraintLayout, a FrameLayout container, a NetworkImageView cover,
 * a RecyclerView, a text view, an SVGA player view and an AnimView player. The constructor fills
 * each public final field once, and getRoot returns the root. Callers reach the two animation
 * views, the cover and the list through these fields.
 */
package view.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

public final class MediaOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final RecyclerView listView;

    /**
     * The SVGA view and the AnimView come from separate animation packages, so each is driven
     * through its own API.
     */
    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AnimView animView;

    public MediaOverlayBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout container,
            @NonNull NetworkImageView coverImage,
            @NonNull RecyclerView listView,
            @NonNull WenextSvgaView svgaView,
            @NonNull AppCompatTextView textView,
            @NonNull AnimView animView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.coverImage = coverImage;
        this.listView = listView;
        this.svgaView = svgaView;
        this.textView = textView;
        this.animView = animView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}

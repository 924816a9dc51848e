/*
 * Holds typed references to an SVGA animation view, two score text views and a progress widget
 * under a plain View root. All of them are passed in through the constructor, and the class does
 * no lookup of its own.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.norvovo.widget.PkProgress;
import com.opensource.svgaplayer.WenextSvgaView;

import androidx.viewbinding.ViewBinding;

public final class NorvoVoSvgaBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final AppCompatTextView leftScoreText;

    @NonNull
    public final AppCompatTextView rightScoreText;

    @NonNull
    public final PkProgress pkProgress;

    /**
     * leftScoreText and rightScoreText share a type, so swapping them at the call site compiles
     * without warning; the argument order follows the field declarations.
     */
    public NorvoVoSvgaBinding(@NonNull View root, @NonNull WenextSvgaView svgaView, @NonNull AppCompatTextView leftScoreText, @NonNull AppCompatTextView rightScoreText, @NonNull PkProgress pkProgress) {
        this.root = root;
        this.svgaView = svgaView;
        this.leftScoreText = leftScoreText;
        this.rightScoreText = rightScoreText;
        this.pkProgress = pkProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}

package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyMedalView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binds an SVGA animation view, a medal view and three text rows under one root.
 */
public final class SvgaMedalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WenextSvgaView svgaView;

    @NonNull
    public final FamilyMedalView medalView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * The three text views share a type, so only their argument order decides which one is first,
     * second or third.
     */
    public SvgaMedalBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull WenextSvgaView svgaView,
            @NonNull FamilyMedalView medalView,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText
    ) {
        this.rootLayout = rootLayout;
        this.svgaView = svgaView;
        this.medalView = medalView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

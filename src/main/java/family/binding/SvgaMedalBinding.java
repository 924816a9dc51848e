/*
 * Binds a medal dialog: a ConstraintLayout root with an SVGA animation view, a medal view and
 * three text views. bind looks up all five children, rejects the root if any is null and passes
 * them to the constructor in the order the fields are declared. No inflate method exists here, so
 * the caller inflates the layout and hands over its root.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyMedalView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SvgaMedalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Declared with the animation view's concrete class, so the view under svga_view must be that
     * type or the lookup throws ClassCastException.
     */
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
     * Three AppCompatTextView parameters in a row; their order decides which view each field
     * holds.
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
    /** The family medal dialog (dialog_family_medal): close text, medal (animated or still), rank and season. */
    @NonNull
    public static SvgaMedalBinding bind(@NonNull View rootView) {
        WenextSvgaView svgaView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.svga_view);
        FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.medal_view);
        // firstText holds the view with id ok_btn, a text view used as the close control, so a
        // click listener for closing attaches to this field.
        AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.ok_btn);
        AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rank_tv);
        AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.season_tv);
    // The message embeds the root's toString rather than an id name, so it does not say which of
    // the five views is missing.
    if (svgaView == null || medalView == null || firstText == null || secondText == null || thirdText == null) {
      throw new NullPointerException("Missing required view in " + rootView);
    }
        // The cast assumes the dialog root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new SvgaMedalBinding((ConstraintLayout) rootView, svgaView, medalView, firstText, secondText, thirdText);
    }
}

package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.pinedittext.SquarePinField;

import ViewBindings.ViewBinding;

/**
 * Holds the views of a PIN entry layout. ambientGlow is a nested binding, not a view, so it has
 * its own getRoot.
 */
public final class PinInputBinding implements ViewBinding {
    @NonNull
    public final FeedbackBarBinding ambientGlow;
    @NonNull
    public final AppCompatTextView sheetDimOverlay;
    @NonNull
    public final CommonButton sheetTopBorder;
    @NonNull
    public final SquarePinField starsBg;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each child reference must come from the same inflated tree as rootView. No check is done
     * here.
     */
    public PinInputBinding(@NonNull ConstraintLayout rootView, @NonNull FeedbackBarBinding ambientGlow, @NonNull AppCompatTextView sheetDimOverlay, @NonNull CommonButton sheetTopBorder, @NonNull SquarePinField starsBg) {
        this.rootView = rootView;
        this.ambientGlow = ambientGlow;
        this.sheetDimOverlay = sheetDimOverlay;
        this.sheetTopBorder = sheetTopBorder;
        this.starsBg = starsBg;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

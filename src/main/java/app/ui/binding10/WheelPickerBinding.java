/*
 * Holds two Wheel3DView controls and two text views, a left and a right of each, under a
 * ConstraintLayout root; the constructor stores every reference once in a final field and getRoot
 * returns the root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.wheel.Wheel3DView;

public final class WheelPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    @NonNull
    public final Wheel3DView leftWheel;

    @NonNull
    public final Wheel3DView rightWheel;

    /**
     * Arguments come as both texts then both wheels, not as a left pair then a right pair, so a
     * reordered call still compiles but fills the wrong fields.
     */
    public WheelPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText,
            @NonNull Wheel3DView leftWheel, @NonNull Wheel3DView rightWheel) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftWheel = leftWheel;
        this.rightWheel = rightWheel;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}

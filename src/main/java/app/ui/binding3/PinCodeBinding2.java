/*
 * Holds a ConstraintLayout root, a CommonButton and a SquarePinField whose views the caller has
 * already located; the class only stores them and returns the root from getRoot.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.pinedittext.SquarePinField;

public final class PinCodeBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton submitButton;

    @NonNull
    public final SquarePinField pinField;

    /**
     * The button is the second argument and the pin field the third; their types differ, so a swap
     * will not compile.
     */
    public PinCodeBinding2(@NonNull ConstraintLayout rootView,
                           @NonNull CommonButton submitButton,
                           @NonNull SquarePinField pinField) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.pinField = pinField;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

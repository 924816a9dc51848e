/*
 * Keeps a ConstraintLayout root, two AppCompatTextViews and three Wheel3DViews from one layout,
 * and getRoot returns the root. Its fields and constructor order match WheelTimeBinding exactly,
 * so both are filled the same way.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.wheel.Wheel3DView;

public final class WheelPickerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final AppCompatTextView leftLabel;
    @androidx.annotation.NonNull
    public final AppCompatTextView rightLabel;
    @androidx.annotation.NonNull
    public final Wheel3DView wheelFirst;
    @androidx.annotation.NonNull
    public final Wheel3DView wheelSecond;
    @androidx.annotation.NonNull
    public final Wheel3DView wheelThird;

    /**
     * The three wheels share a type, as do the two labels, so a reordered call still compiles;
     * only argument position decides which view becomes wheelFirst, wheelSecond or wheelThird.
     */
    public WheelPickerBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView leftLabel,
            @androidx.annotation.NonNull AppCompatTextView rightLabel,
            @androidx.annotation.NonNull Wheel3DView wheelFirst,
            @androidx.annotation.NonNull Wheel3DView wheelSecond,
            @androidx.annotation.NonNull Wheel3DView wheelThird) {
        this.rootView = rootView;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.wheelFirst = wheelFirst;
        this.wheelSecond = wheelSecond;
        this.wheelThird = wheelThird;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}

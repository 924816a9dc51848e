/*
 * Holds a ConstraintLayout root, two text views and three Wheel3DView pickers, with getRoot
 * returning the root. It is built only through the constructor, since there is no inflate or bind.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.wheel.Wheel3DView;

public final class TripleWheelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView centerText;

    @NonNull
    public final Wheel3DView firstWheel;

    @NonNull
    public final Wheel3DView secondWheel;

    @NonNull
    public final Wheel3DView thirdWheel;

    /**
     * The two AppCompatTextViews and the three Wheel3DViews share types, so swapping leftText with
     * centerText or reordering the wheels still compiles; arguments must follow the declared order
     * exactly.
     */
    public TripleWheelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView centerText,
            @NonNull Wheel3DView firstWheel, @NonNull Wheel3DView secondWheel,
            @NonNull Wheel3DView thirdWheel) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.centerText = centerText;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

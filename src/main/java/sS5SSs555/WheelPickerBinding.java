package sS5SSs555;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.wheel.Wheel3DView;

/**
 * Binding for a picker screen with a title, a subtitle and one Wheel3DView under a
 * ConstraintLayout root.
 */
public final class WheelPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Wheel3DView wheelView;

    public WheelPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull Wheel3DView wheelView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Holds a picker layout: a ConstraintLayout root with a title, a subtitle and a 3D wheel view,
 * filled only through the constructor. Callers supply views they have already found.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.wheel.Wheel3DView;

public final class WheelPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Wheel3DView wheelView;

    /**
     * The title and subtitle share a type and sit next to each other, so swapping them compiles
     * silently.
     */
    public WheelPickerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull Wheel3DView wheelView
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

/*
 * Inflates R.layout.dialog_select_duration and binds two text views and one Wheel3DView to a
 * ConstraintLayout root. Both inflate overloads end in bind.
 */
package party.binding;

import android.view.View;
import com.lanlatix.weparty.party.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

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

    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes without a parent to build
        // LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the new root is returned. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_select_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelPickerBinding bind(@NonNull View rootView) {
        // Pairing is by position: btn_cancel fills titleText, btn_confirm fills subtitleText and
        // wheel_duration fills wheelView. The two AppCompatTextView arguments share a type, so
        // exchanging them compiles and silently swaps the fields.
        return new WheelPickerBinding((ConstraintLayout) rootView,
                (AppCompatTextView) rootView.findViewById(R.id.btn_cancel),
                (AppCompatTextView) rootView.findViewById(R.id.btn_confirm),
                (Wheel3DView) rootView.findViewById(R.id.wheel_duration));
    }
}

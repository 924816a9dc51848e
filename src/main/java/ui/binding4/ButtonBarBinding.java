/*
 * Holds direct references to the views of a bar with a title, a subtitle, footer text and two
 * buttons inside a ConstraintLayout root, so callers reach each view through a final field instead
 * of looking it up again. The class has no inflate or bind method, so the caller must find each
 * view itself and pass it to the constructor.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CommonButton leftButton;

    @NonNull
    public final CommonButton rightButton;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Arguments come in a different order from the field declarations: subtitleText is third,
     * ahead of the two buttons, so positional calls must follow this signature.
     */
    public ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView subtitleText, @NonNull CommonButton leftButton,
                            @NonNull CommonButton rightButton, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

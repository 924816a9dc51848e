package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Settings form rooted at a LinearLayout, with header, seven rows, six inputs, several buttons, a
 * switch and a footer.
 */
public final class SettingsFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final EditText inputOne;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final EditText inputThree;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final EditText inputFour;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final SwitchCompat switchOne;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final ConstraintLayout rowFour;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final ConstraintLayout rowFive;

    @NonNull
    public final ConstraintLayout rowSix;

    @NonNull
    public final ConstraintLayout rowSeven;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CommonButton primaryButton;

    @NonNull
    public final EditText inputFive;

    @NonNull
    public final CommonButton secondaryButton;

    @NonNull
    public final EditText inputSix;

    // headerLabel and the three extra switches are accepted but not stored
    public SettingsFormBinding(@NonNull LinearLayout rootView, @NonNull TextView headerLabel,
            @NonNull ConstraintLayout headerLayout, @NonNull EditText inputOne,
            @NonNull EditText inputTwo, @NonNull EditText inputThree, @NonNull Button confirmButton,
            @NonNull Button cancelButton, @NonNull Button resetButton, @NonNull TextView labelOne,
            @NonNull ConstraintLayout rowOne, @NonNull TextView labelTwo,
            @NonNull EditText inputFour, @NonNull ConstraintLayout rowTwo,
            @NonNull TextView labelThree, @NonNull SwitchCompat extraSwitchOne,
            @NonNull SwitchCompat extraSwitchTwo, @NonNull SwitchCompat extraSwitchThree,
            @NonNull SwitchCompat switchOne,
            @NonNull ConstraintLayout rowThree, @NonNull ConstraintLayout rowFour,
            @NonNull TextView labelFour, @NonNull ConstraintLayout rowFive,
            @NonNull ConstraintLayout rowSix, @NonNull ConstraintLayout rowSeven,
            @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout footerLayout,
            @NonNull CommonButton primaryButton, @NonNull EditText inputFive,
            @NonNull CommonButton secondaryButton, @NonNull EditText inputSix) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.labelOne = labelOne;
        this.rowOne = rowOne;
        this.labelTwo = labelTwo;
        this.inputFour = inputFour;
        this.rowTwo = rowTwo;
        this.labelThree = labelThree;
        // switchOne comes after the three unstored switches in the parameter list, so it is the
        // fourth SwitchCompat argument.
        this.switchOne = switchOne;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.labelFour = labelFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.primaryButton = primaryButton;
        this.inputFive = inputFive;
        this.secondaryButton = secondaryButton;
        this.inputSix = inputSix;
    }

    /**
     * Returns the LinearLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

/*
 * Binds a settings form with a LinearLayout root that holds thirty required child views: text
 * inputs, buttons, labels, switches, row layouts, a title and a footer with two CommonButtons.
 * inflate builds the tree from the activity_debug layout, and bind then looks up every id in a
 * fixed array order and casts each result to the type of the matching constructor parameter. The
 * position in the id array, the cast in the return statement and the constructor parameter must
 * all stay aligned. Reordering any one of them sends views to the wrong fields or causes a
 * ClassCastException.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.R;

public final class SettingsFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind fills this with v[1], the view with id cl_test_net_anti.
     */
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

    /**
     * bind passes v[6], the save_btn view, into this field.
     */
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

    /**
     * Of the four switches that bind finds, only v[17], sw_test_net_anti, ends up stored, here.
     */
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

    /**
     * bind fills this with v[26], the web_go_btn view.
     */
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root is returned unattached and its layout_
     * attributes are not applied; the caller must add it to a parent or set it as content.
     */
    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Any id missing from the inflated tree makes the following bind call throw, so inflate
        // never returns a partial binding.
        return bind(inflater.inflate(R.layout.activity_debug, null, false));
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // The index here is the contract: v[0], account_text, becomes headerLabel; v[2],
        // fb_account, becomes inputOne; and v[29], web_white_host_ed, becomes inputSix. Adding an
        // id means inserting it at the same position in the cast list and in the constructor
        // parameters.
        int[] ids = {R.id.account_text, R.id.cl_test_net_anti, R.id.fb_account, R.id.http_url,
                R.id.log_uid_et, R.id.report_log_btn, R.id.save_btn, R.id.save_logout_restart_btn,
                R.id.showEnvironment, R.id.showSvgaCheckResultTest, R.id.showSvgaCheckResultTest_tv,
                R.id.socket_url, R.id.svgaCheckerTest, R.id.svgaCheckerTest_tv,
                R.id.sw_enable_ghost_check, R.id.sw_okhttp_web_resource_load, R.id.sw_test_ghost,
                R.id.sw_test_net_anti, R.id.switch_enable_ghost_check, R.id.switch_environment,
                R.id.switch_environment_tv, R.id.switch_okhttp_web_resource_load,
                R.id.switch_test_account, R.id.switch_test_net_anti, R.id.title_account,
                R.id.volcengineApmTest, R.id.web_go_btn, R.id.web_url_ed, R.id.web_white_host_add_btn,
                R.id.web_white_host_ed};
        // The array is sized from ids, so it holds thirty slots that match the thirty lookups one
        // for one.
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById looks under rootView for the id and returns null when nothing
            // matches.
            v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing id and throws; ids after it are never looked up,
            // so the message always names the earliest absent entry in array order.
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast must fit the real class of the view found; for example, if web_go_btn were a
        // plain Button, the (CommonButton) v[26] cast would throw ClassCastException here.
        return new SettingsFormBinding((LinearLayout) rootView, (TextView) v[0],
                (ConstraintLayout) v[1], (EditText) v[2], (EditText) v[3], (EditText) v[4],
                (Button) v[5], (Button) v[6], (Button) v[7], (TextView) v[8],
                (ConstraintLayout) v[9], (TextView) v[10], (EditText) v[11],
                (ConstraintLayout) v[12], (TextView) v[13], (SwitchCompat) v[14],
                (SwitchCompat) v[15], (SwitchCompat) v[16], (SwitchCompat) v[17],
                (ConstraintLayout) v[18], (ConstraintLayout) v[19], (TextView) v[20],
                (ConstraintLayout) v[21], (ConstraintLayout) v[22], (ConstraintLayout) v[23],
                (AppCompatTextView) v[24], (ConstraintLayout) v[25], (CommonButton) v[26],
                (EditText) v[27], (CommonButton) v[28], (EditText) v[29]);
    }
}

/*
 * Holds the views of a selection panel with close, female, male and confirm controls and a
 * remaining-count text. bind walks the given root view, looks up ten child ids in a fixed order
 * and stops at the first one that is absent. Only when every lookup resolves does it build the
 * binding. Callers then reach the controls through the public fields, and getRoot returns the root
 * cast to ConstraintLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.message.R;

public final class ChatMatchIntentSelectBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView femaleButton;

    @NonNull
    public final AppCompatImageView maleButton;

    @NonNull
    public final ConstraintLayout confirmButton;

    @NonNull
    public final AppCompatTextView remainTimesText;

    public ChatMatchIntentSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatImageView femaleButton, @NonNull AppCompatImageView maleButton,
            @NonNull ConstraintLayout confirmButton, @NonNull AppCompatTextView remainTimesText) {
        this.root = rootView;
        this.closeButton = closeButton;
        this.femaleButton = femaleButton;
        this.maleButton = maleButton;
        this.confirmButton = confirmButton;
        this.remainTimesText = remainTimesText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ChatMatchIntentSelectBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when the block is left early the
        // failure path can name exactly the view that was missing.
        int id;
        // The labeled block stands in for nested ifs: any null lookup breaks out to the throw
        // below, and only a full pass through every check reaches the return.
        missingId: {
            id = R.id.close_btn;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (closeButton == null) {
                break missingId;
            }

            // This cast and the casts of each found child are checked only at runtime, so a view
            // of the wrong type throws ClassCastException instead of the missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.female_icon;
            AppCompatImageView femaleButton = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (femaleButton == null) {
                break missingId;
            }

            // female_text, icon, male_text, text and title must all exist for bind to succeed, yet
            // they are not passed to the constructor, so the binding keeps no field for any of
            // them.
            id = R.id.female_text;
            AppCompatTextView femaleText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (femaleText == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (icon == null) {
                break missingId;
            }

            id = R.id.male_icon;
            AppCompatImageView maleButton = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (maleButton == null) {
                break missingId;
            }

            id = R.id.male_text;
            AppCompatTextView maleText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (maleText == null) {
                break missingId;
            }

            id = R.id.match_btn;
            ConstraintLayout confirmButton = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.sub_title;
            AppCompatTextView remainTimesText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (remainTimesText == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }

            return new ChatMatchIntentSelectBinding(root, closeButton,
                    femaleButton, maleButton, confirmButton, remainTimesText);
        }
        // getResourceName turns the numeric id into its resource name; if match_btn is the first
        // view absent, the message names that id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

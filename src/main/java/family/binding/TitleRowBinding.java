/*
 * Binds a title row: a ConstraintLayout root with a title, a click-to-select text, an arrow icon
 * and a bottom divider view. bind looks up each child in turn through one reused id variable,
 * throwing with the full resource name at the first one that is missing. Only the root, the
 * divider and the two texts are stored.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;

public final class TitleRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final AppCompatTextView clickToSelectText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The root is the last parameter here, and the two AppCompatTextView parameters are adjacent,
     * so argument order must match bind's call exactly.
     */
    public TitleRowBinding(
            @NonNull View bottomLine,
            @NonNull AppCompatTextView clickToSelectText,
            @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
        this.bottomLine = bottomLine;
        this.clickToSelectText = clickToSelectText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleRowBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the error message always names the id that was
        // just searched.
        int id = R.id.bottom_line;
        // Kept as a plain View, so any view type under bottom_line is accepted and no cast can
        // fail.
        View bottomLine = ViewFinder.findChildViewById(id, view);
        if (bottomLine == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.click_to_select_tv;
        AppCompatTextView clickToSelectText = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (clickToSelectText == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The arrow icon must be present but is not kept as a field
        id = R.id.right_arrow_ic;
        AppCompatImageView rightArrowIc = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
        if (rightArrowIc == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.title_tv;
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (titleText == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root goes last to match the constructor. The cast assumes a ConstraintLayout root.
        return new TitleRowBinding(bottomLine, clickToSelectText, titleText, (ConstraintLayout) view);
    }
}

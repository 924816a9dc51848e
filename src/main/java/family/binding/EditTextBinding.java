/*
 * Wraps a ConstraintLayout-rooted editor view: a title, an edit field, a character-limit label and
 * a tip row. bind builds an instance from an existing view tree. It looks up each child by
 * resource id in a fixed order. It either returns a binding holding the found views or throws,
 * naming the first id it could not find.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView charLimitText;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final ConstraintLayout editTipLayout;

    @NonNull
    public final AppCompatTextView editTipText;

    @NonNull
    public final AppCompatTextView titleText;

    public EditTextBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatTextView charLimitText2, @NonNull AppCompatEditText editText2, @NonNull ConstraintLayout editTipLayout2, @NonNull AppCompatTextView editTipText2, @NonNull AppCompatTextView titleText2) {
        this.root = rootView2;
        this.charLimitText = charLimitText2;
        this.editText = editText2;
        this.editTipLayout = editTipLayout2;
        this.editTipText = editTipText2;
        this.titleText = titleText2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static EditTextBinding bind(@NonNull View view) {
        String missingId;
        // i holds the id of the lookup in progress, so when a lookup returns null the shared code
        // after the nested ifs can report exactly that id.
        int i = R.id.char_limit_tv;
        AppCompatTextView charLimitText2 = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (charLimitText2 != null) {
            i = R.id.edit_text;
            AppCompatEditText editText2 = (AppCompatEditText) ViewFinder.findChildViewById(i, view);
            if (editText2 != null) {
                i = R.id.edit_tip_cl;
                ConstraintLayout editTipLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
                if (editTipLayout2 != null) {
                    i = R.id.edit_tip_ic;
                    // The tip icon must be present for bind to succeed, but it is not passed to
                    // the constructor and the binding keeps no field for it.
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                    if (appCompatImageView != null) {
                        i = R.id.edit_tip_tv;
                        AppCompatTextView editTipText2 = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                        if (editTipText2 != null) {
                            i = R.id.title_tv;
                            AppCompatTextView titleText2 = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                            if (titleText2 != null) {
                                // The root is cast rather than looked up. A root that is not a
                                // ConstraintLayout fails here with ClassCastException even after
                                // every child was found.
                                return new EditTextBinding((ConstraintLayout) view, charLimitText2, editText2, editTipLayout2, editTipText2, titleText2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null. getResourceName turns the int id into its
        // full package:type/entry name, so a missing title_tv yields a message ending in that
        // qualified name.
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

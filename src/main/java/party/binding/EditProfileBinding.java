/*
 * Inflates R.layout.activity_edit_party and exposes nineteen of its views, the root included, as
 * final fields. inflate builds the hierarchy unattached, optionally adds it to parent, then calls
 * bind. bind casts the root to ConstraintLayout and looks up the other eighteen by id, passing
 * them in constructor-parameter order.
 */
package party.binding;

import android.view.View;
import com.lanlatix.weparty.party.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.tags.TagsLayout;

/**
 * Binding for the profile edit screen, with a top bar, two edit fields, a tag layout, dividers,
 * labels and a confirm button under a ConstraintLayout root.
 */
public final class EditProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText descEdit;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final TagsLayout tagsLayout;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView counterText;

    @NonNull
    public final AppCompatTextView submitText;

    @NonNull
    public final View bottomDivider;

    /**
     * Nineteen views are passed positionally, and several share a type (four View dividers, four
     * AppCompatTextViews, three ConstraintLayouts), so swapping two arguments of the same type
     * compiles silently and binds the wrong view.
     */
    public EditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton confirmButton, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
            @NonNull EditText nameEdit, @NonNull EditText descEdit,
            @NonNull FrameLayout frameContainer, @NonNull View dividerOne,
            @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour,
            @NonNull TagsLayout tagsLayout, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hintText,
            @NonNull AppCompatTextView counterText, @NonNull AppCompatTextView submitText,
            @NonNull View bottomDivider) {
        // Field assignments follow the parameter order one for one; keep them aligned when adding
        // or removing views.
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.nameEdit = nameEdit;
        this.descEdit = descEdit;
        this.frameContainer = frameContainer;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.tagsLayout = tagsLayout;
        this.topBar = topBar;
        this.titleText = titleText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.submitText = submitText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Returns the outer ConstraintLayout, which is the view to attach to a window or parent, not
     * contentLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes have no parent to turn them into
        // LayoutParams. Callers that need those attributes honoured should use the three-argument
        // overload with a real parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root, not parent. When
        // attachToParent is true, the addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_edit_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the same root is bound whether or not it was added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View rootView) {
        // Pairing is purely by position: btn_next to confirmButton; cl_activity_type_title,
        // cl_duration and cl_start_time to contentLayout, firstLayout and secondLayout;
        // et_activity_desc to nameEdit and et_activity_theme to descEdit; line1 to line4 to
        // dividerOne to dividerFour; tv_duration, tv_edit_desc_num, tv_edit_theme_num and
        // tv_start_time to titleText, hintText, counterText and submitText; view_divider to
        // bottomDivider. The divider lookups need no cast because those fields are plain View.
        // Edits must keep this order in step with the constructor.
        return new EditProfileBinding((ConstraintLayout) rootView,
                (CommonButton) rootView.findViewById(R.id.btn_next),
                (ConstraintLayout) rootView.findViewById(R.id.cl_activity_type_title),
                (ConstraintLayout) rootView.findViewById(R.id.cl_duration),
                (ConstraintLayout) rootView.findViewById(R.id.cl_start_time),
                (EditText) rootView.findViewById(R.id.et_activity_desc),
                (EditText) rootView.findViewById(R.id.et_activity_theme),
                (FrameLayout) rootView.findViewById(R.id.fl_activity_type),
                rootView.findViewById(R.id.line1),
                rootView.findViewById(R.id.line2),
                rootView.findViewById(R.id.line3),
                rootView.findViewById(R.id.line4),
                (TagsLayout) rootView.findViewById(R.id.tags_layout),
                (CommonTopBar) rootView.findViewById(R.id.top_bar),
                (AppCompatTextView) rootView.findViewById(R.id.tv_duration),
                (AppCompatTextView) rootView.findViewById(R.id.tv_edit_desc_num),
                (AppCompatTextView) rootView.findViewById(R.id.tv_edit_theme_num),
                (AppCompatTextView) rootView.findViewById(R.id.tv_start_time),
                rootView.findViewById(R.id.view_divider));
    }
}

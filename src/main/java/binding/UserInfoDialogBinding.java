/*
 * Inflates a user info layout and binds its avatar, id text and name text. inflate creates the
 * detached view tree, checks each child in a fixed order, and builds the holder with the inflated
 * root. getRoot then gives that root to whatever displays it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

public final class UserInfoDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatTextView idText;

    @NonNull
    public final AppCompatTextView nameText;

    public UserInfoDialogBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AvatarView avatar,
                                  @NonNull AppCompatTextView idText,
                                  @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.idText = idText;
        this.nameText = nameText;
    }

    @NonNull
    public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_cp_dialog_user_info, null, false);
        // Lookups run iv_avatar, tv_id, tv_name; the first null stops with a NullPointerException
        // naming that id, and a view of the wrong type throws ClassCastException at the cast
        // instead.
        int id = R.id.iv_avatar;
        AvatarView avatar = (AvatarView) ViewFinder.findChildViewById(id, view);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_id;
        AppCompatTextView idText = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (idText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_name;
        AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The layout's root must be a ConstraintLayout for this cast to succeed.
        return new UserInfoDialogBinding((ConstraintLayout) view, avatar, idText, nameText);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

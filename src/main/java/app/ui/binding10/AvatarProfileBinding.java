/*
 * Holds direct references to the views of a profile layout (an avatar plus id, name and role
 * texts) so callers reach them without repeated lookups. The constructor stores each view once in
 * final fields, and getRoot hands back rootView as the view to attach or display.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarIv;

    @NonNull
    public final AppCompatTextView idTv;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatTextView roleTv;

    /**
     * rootLayout is a second ConstraintLayout kept apart from rootView; getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from field order. The three text views share one type, so swapped
     * arguments still compile but wire the wrong view.
     */
    public AvatarProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatarIv,
            @NonNull AppCompatTextView idTv, @NonNull AppCompatTextView nameTv,
            @NonNull AppCompatTextView roleTv) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.avatarIv = avatarIv;
        this.idTv = idTv;
        this.nameTv = nameTv;
        this.roleTv = roleTv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

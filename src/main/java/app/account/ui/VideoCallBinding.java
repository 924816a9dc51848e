/*
 * Binds the activity_login layout: ten children of a root ConstraintLayout, one of them an
 * included block wrapped in a LoginMethodsBinding. inflate builds the tree and passes its root to
 * bind. bind checks app_icon_iv, cn_test_login_btn, fb_login_btn, google_login_btn,
 * layout_login_way, mask_view, tv_debug, tv_feedback, user_agreement_tv and video_bg in that
 * order. LoginMethodsBinding.bind resolves the include's four buttons before mask_view is tried,
 * so a fault inside the include surfaces first.
 */
package app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.video.WeVideoView;
import com.lanlatix.weparty.account.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCallBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final AppCompatTextView callerLabel;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View callerStatus;
    @NonNull
    public final AppCompatTextView elapsedTime;
    /**
     * A nested binding for the layout_login_way include, giving access to its four image buttons.
     */
    @NonNull
    public final LoginMethodsBinding methods;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView selfNameLabel;
    @NonNull
    public final AppCompatTextView selfView;
    @NonNull
    public final AppCompatTextView selfViewPlaceholder;
    @NonNull
    public final WeVideoView videoContainer;

    /**
     * Arguments come in bind's lookup order, which is not the field declaration order.
     */
    public VideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView selfViewPlaceholder, @NonNull AppCompatTextView callerLabel, @NonNull LoginMethodsBinding methods, @NonNull View callerStatus, @NonNull AppCompatTextView selfNameLabel, @NonNull AppCompatTextView elapsedTime, @NonNull AppCompatTextView selfView, @NonNull WeVideoView videoContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.selfViewPlaceholder = selfViewPlaceholder;
        this.callerLabel = callerLabel;
        this.methods = methods;
        this.callerStatus = callerStatus;
        this.selfNameLabel = selfNameLabel;
        this.elapsedTime = elapsedTime;
        this.selfView = selfView;
        this.videoContainer = videoContainer;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does so on request, and a true flag needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child of the login layout by id; the first one missing throws a
     * NullPointerException that names that id.
     */
    @NonNull
    public static VideoCallBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.app_icon_iv;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cn_test_login_btn;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.fb_login_btn;
            AppCompatTextView selfViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (selfViewPlaceholder == null) {
                break missingId;
            }

            id = R.id.google_login_btn;
            AppCompatTextView callerLabel = ViewBindings.findChildViewById(rootView, id);
            if (callerLabel == null) {
                break missingId;
            }

            id = R.id.layout_login_way;
            // Only the include root is checked here; LoginMethodsBinding.bind checks its children.
            // The NullPointerException that call throws names the inner id and passes straight out
            // of this method.
            View methodsView = ViewBindings.findChildViewById(rootView, id);
            if (methodsView == null) {
                break missingId;
            }
            LoginMethodsBinding methods = LoginMethodsBinding.bind(methodsView);

            id = R.id.mask_view;
            // Found as a generic View, so any view type with this id satisfies the check.
            View callerStatus = ViewBindings.findChildViewById(rootView, id);
            if (callerStatus == null) {
                break missingId;
            }

            id = R.id.tv_debug;
            AppCompatTextView selfNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (selfNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            AppCompatTextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
            if (elapsedTime == null) {
                break missingId;
            }

            id = R.id.user_agreement_tv;
            AppCompatTextView selfView = ViewBindings.findChildViewById(rootView, id);
            if (selfView == null) {
                break missingId;
            }

            id = R.id.video_bg;
            WeVideoView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // Reached only after all ten checks; the root cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new VideoCallBinding((ConstraintLayout) rootView, avatar, nameText, selfViewPlaceholder, callerLabel, methods, callerStatus, selfNameLabel, elapsedTime, selfView, videoContainer);
        }
        // Example: if tv_debug and video_bg are both missing, tv_debug is checked first, so the
        // message names tv_debug.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

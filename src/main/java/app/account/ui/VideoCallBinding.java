package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.video.WeVideoView;

import ViewBindings.ViewBinding;

/**
 * Holds the video call screen views. The methods field is a nested LoginMethodsBinding for an
 * included layout.
 */
public final class VideoCallBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final AppCompatTextView callerLabel;
    @NonNull
    public final View callerStatus;
    @NonNull
    public final AppCompatTextView elapsedTime;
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
     * This constructor takes eleven arguments in an order unlike the field order. The callerStatus
     * argument is a plain View.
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
}

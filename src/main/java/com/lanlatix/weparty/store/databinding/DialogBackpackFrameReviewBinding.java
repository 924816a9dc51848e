package com.lanlatix.weparty.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.store.R;

/**
 * The views of layout dialog_backpack_frame_review (BackpackFrameReviewDialog): its loading marks are QMUI loading views.
 */
public final class DialogBackpackFrameReviewBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.lanlatix.frame.image.view.NetworkImageView ivAvatar;

    @NonNull
    public final com.lanlatix.weparty.effect.AvatarFrameView svgaFrame;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUILoadingView vLoading1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUse;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUse;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    private DialogBackpackFrameReviewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.lanlatix.frame.image.view.NetworkImageView ivAvatar, @NonNull com.lanlatix.weparty.effect.AvatarFrameView svgaFrame, @NonNull com.qmuiteam.qmui.widget.QMUILoadingView vLoading1, @NonNull androidx.constraintlayout.widget.ConstraintLayout clUse, @NonNull androidx.appcompat.widget.AppCompatTextView tvUse, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.svgaFrame = svgaFrame;
        this.vLoading1 = vLoading1;
        this.clUse = clUse;
        this.tvUse = tvUse;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBackpackFrameReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_backpack_frame_review, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogBackpackFrameReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            com.lanlatix.frame.image.view.NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.svga_frame;
            com.lanlatix.weparty.effect.AvatarFrameView svgaFrame = ViewBindings.findChildViewById(rootView, id);
            if (svgaFrame == null) break missingId;
            id = R.id.v_loading1;
            com.qmuiteam.qmui.widget.QMUILoadingView vLoading1 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading1 == null) break missingId;
            id = R.id.cl_use;
            androidx.constraintlayout.widget.ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
            if (clUse == null) break missingId;
            id = R.id.tv_use;
            androidx.appcompat.widget.AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) break missingId;
            id = R.id.iv_close;
            androidx.appcompat.widget.AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            return new DialogBackpackFrameReviewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivAvatar, svgaFrame, vLoading1, clUse, tvUse, ivClose);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

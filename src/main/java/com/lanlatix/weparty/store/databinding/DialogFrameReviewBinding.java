package com.lanlatix.weparty.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.store.R;

/**
 * The views of layout dialog_frame_review (FrameReviewDialog): its loading marks are QMUI loading views.
 */
public final class DialogFrameReviewBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.lanlatix.frame.image.view.NetworkImageView ivAvatar;

    @NonNull
    public final com.lanlatix.weparty.effect.AvatarFrameView svgaFrame;

    @NonNull
    public final com.lanlatix.frame.image.view.NetworkImageView ivAvatar2;

    @NonNull
    public final com.lanlatix.weparty.effect.AvatarFrameView svgaFrame2;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUILoadingView vLoading1;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUILoadingView vLoading2;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPrice;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRemainTime;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnBuy;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    private DialogFrameReviewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.lanlatix.frame.image.view.NetworkImageView ivAvatar, @NonNull com.lanlatix.weparty.effect.AvatarFrameView svgaFrame, @NonNull com.lanlatix.frame.image.view.NetworkImageView ivAvatar2, @NonNull com.lanlatix.weparty.effect.AvatarFrameView svgaFrame2, @NonNull com.qmuiteam.qmui.widget.QMUILoadingView vLoading1, @NonNull com.qmuiteam.qmui.widget.QMUILoadingView vLoading2, @NonNull androidx.appcompat.widget.AppCompatTextView tvPrice, @NonNull androidx.appcompat.widget.AppCompatTextView tvRemainTime, @NonNull androidx.appcompat.widget.AppCompatTextView btnBuy, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.svgaFrame = svgaFrame;
        this.ivAvatar2 = ivAvatar2;
        this.svgaFrame2 = svgaFrame2;
        this.vLoading1 = vLoading1;
        this.vLoading2 = vLoading2;
        this.tvPrice = tvPrice;
        this.tvRemainTime = tvRemainTime;
        this.btnBuy = btnBuy;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFrameReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_frame_review, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogFrameReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            com.lanlatix.frame.image.view.NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.svga_frame;
            com.lanlatix.weparty.effect.AvatarFrameView svgaFrame = ViewBindings.findChildViewById(rootView, id);
            if (svgaFrame == null) break missingId;
            id = R.id.iv_avatar2;
            com.lanlatix.frame.image.view.NetworkImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar2 == null) break missingId;
            id = R.id.svga_frame2;
            com.lanlatix.weparty.effect.AvatarFrameView svgaFrame2 = ViewBindings.findChildViewById(rootView, id);
            if (svgaFrame2 == null) break missingId;
            id = R.id.v_loading1;
            com.qmuiteam.qmui.widget.QMUILoadingView vLoading1 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading1 == null) break missingId;
            id = R.id.v_loading2;
            com.qmuiteam.qmui.widget.QMUILoadingView vLoading2 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading2 == null) break missingId;
            id = R.id.tv_price;
            androidx.appcompat.widget.AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) break missingId;
            id = R.id.tv_remain_time;
            androidx.appcompat.widget.AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainTime == null) break missingId;
            id = R.id.btn_buy;
            androidx.appcompat.widget.AppCompatTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) break missingId;
            id = R.id.iv_close;
            androidx.appcompat.widget.AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            return new DialogFrameReviewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivAvatar, svgaFrame, ivAvatar2, svgaFrame2, vLoading1, vLoading2, tvPrice, tvRemainTime, btnBuy, ivClose);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

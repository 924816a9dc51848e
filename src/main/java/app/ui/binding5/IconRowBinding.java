/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root, five image
 * views, a text view and a plain view. bind resolves the seven children from an already inflated
 * root by id and hands them to the constructor, which only stores them. getRoot returns that root,
 * so the binding can be passed wherever a ViewBinding is expected.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row of five icons with a label and a divider view.
 */
public final class IconRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView firstIconView;
    @NonNull
    public final AppCompatImageView secondIconView;
    @NonNull
    public final AppCompatImageView thirdIconView;
    @NonNull
    public final AppCompatImageView fourthIconView;
    @NonNull
    public final AppCompatImageView fifthIconView;
    @NonNull
    public final AppCompatTextView labelTextView;
    @NonNull
    public final View dividerView;

    /**
     * Stores each argument as given. The five image parameters share one type, so the order here
     * must match the order of lookups in bind, or views would be swapped without a compile error.
     */
    public IconRowBinding(@NonNull final ConstraintLayout rootLayout,
                          @NonNull final AppCompatImageView firstIconView,
                          @NonNull final AppCompatImageView secondIconView,
                          @NonNull final AppCompatImageView thirdIconView,
                          @NonNull final AppCompatImageView fourthIconView,
                          @NonNull final AppCompatImageView fifthIconView,
                          @NonNull final AppCompatTextView labelTextView,
                          @NonNull final View dividerView) {
        this.rootLayout = rootLayout;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.fourthIconView = fourthIconView;
        this.fifthIconView = fifthIconView;
        this.labelTextView = labelTextView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same view that bind received as rootView.
        return rootLayout;
    }

    /**
     * Binds the rate-app dialog's layout (operation dialog_upvote): the five stars, "later" and the
     * line above it.
     */
    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // The root is cast to ConstraintLayout, so a root of any other type throws
        // ClassCastException. Each findViewById result is passed to the constructor as returned,
        // in the same order as the constructor's parameters.
        return new IconRowBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.operation.R.id.iv_star1),
                rootView.findViewById(com.lanlatix.weparty.operation.R.id.iv_star2),
                rootView.findViewById(com.lanlatix.weparty.operation.R.id.iv_star3),
                rootView.findViewById(com.lanlatix.weparty.operation.R.id.iv_star4),
                rootView.findViewById(com.lanlatix.weparty.operation.R.id.iv_star5),
                rootView.findViewById(com.lanlatix.weparty.operation.R.id.tv_later),
                rootView.findViewById(com.lanlatix.weparty.operation.R.id.view));
    }

}

/*
 * Gathers the views of a roulette game screen into one holder. These are the RouletteView with its
 * FrameLayout container, pointer, arrow, sword, icon and background images, a CircleView, gold,
 * odds, hint, title and subtitle texts, and three nested binding objects for header, footer and
 * action areas. The constructor stores all seventeen references once, and getRoot returns only the
 * outer ConstraintLayout.
 */
package app.ui.binding10;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CircleView;
import com.lanlatix.frame.commonui.widget.roulette.RouletteView;

public final class RouletteGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * actionLayout, footerLayout and headerLayout are binding objects rather than views, so reach
     * their views through those objects; getRoot here never returns them.
     */
    @NonNull
    public final RouletteWinRateBinding actionLayout;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final ImageView backgroundIv;

    @NonNull
    public final CircleView circleView;

    @NonNull
    public final FrameLayout flRoulette;

    @NonNull
    public final AvatarTextBinding2 footerLayout;

    @NonNull
    public final AppCompatTextView goldTv;

    @NonNull
    public final ImageView goldenSwordIv;

    @NonNull
    public final FourLabelBinding headerLayout;

    @NonNull
    public final AppCompatTextView hintTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final AppCompatTextView odds1Tv;

    @NonNull
    public final ImageView pointerIv;

    @NonNull
    public final RouletteView rouletteView;

    @NonNull
    public final AppCompatTextView subtitleTv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Seventeen arguments in an order unlike the fields. The five ImageView and five
     * AppCompatTextView parameters can each be swapped without a compile error, and the footer and
     * header bindings come last.
     */
    public RouletteGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull RouletteWinRateBinding actionLayout, @NonNull ImageView arrowIv,
            @NonNull ImageView backgroundIv, @NonNull FrameLayout flRoulette,
            @NonNull ImageView goldenSwordIv, @NonNull ImageView pointerIv,
            @NonNull CircleView circleView, @NonNull RouletteView rouletteView,
            @NonNull AppCompatTextView goldTv, @NonNull AppCompatTextView hintTv,
            @NonNull ImageView iconIv, @NonNull AppCompatTextView odds1Tv,
            @NonNull AppCompatTextView subtitleTv, @NonNull AppCompatTextView titleTv,
            @NonNull AvatarTextBinding2 footerLayout, @NonNull FourLabelBinding headerLayout) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.arrowIv = arrowIv;
        this.backgroundIv = backgroundIv;
        this.circleView = circleView;
        this.flRoulette = flRoulette;
        this.footerLayout = footerLayout;
        this.goldTv = goldTv;
        this.goldenSwordIv = goldenSwordIv;
        this.headerLayout = headerLayout;
        this.hintTv = hintTv;
        this.iconIv = iconIv;
        this.odds1Tv = odds1Tv;
        this.pointerIv = pointerIv;
        this.rouletteView = rouletteView;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

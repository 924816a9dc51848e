/*
 * Gathers an item's avatar, name, marquee text, animation view, count and price texts, plus a
 * nested binding, under one ConstraintLayout root for direct field access. `getRoot` returns that
 * root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeEffectItemBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView avatar;
    @NonNull
    public final WeAnimView animView;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * A binding object held inside this one rather than a View, so its views are reached through
     * its own fields.
     */
    @NonNull
    public final ConstraintTextViewBinding extraView;

    @NonNull
    public final AutoMarqueeTextView marqueeText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three AppCompatTextView arguments go, in order, to `nameText` (second argument),
     * `countText` (sixth) and `priceText` (last). Since they share a type, a reordering at the
     * call site compiles without error.
     */
    public MarqueeEffectItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull NetworkImageView networkImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AutoMarqueeTextView autoMarqueeTextView, @NonNull ConstraintTextViewBinding constraintTextViewBinding, @NonNull WeAnimView weAnimView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.avatar = networkImageView;
        this.nameText = appCompatTextView;
        this.marqueeText = autoMarqueeTextView;
        this.extraView = constraintTextViewBinding;
        this.animView = weAnimView;
        this.countText = appCompatTextView2;
        this.priceText = appCompatTextView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

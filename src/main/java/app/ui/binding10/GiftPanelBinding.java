/*
 * Collects the views of a gift panel: a gift RecyclerView, name and price texts, an avatar,
 * price-unit and background images, and containers for buttons and the bottom area. Every
 * reference is assigned once in the constructor and exposed as a public final field, with getRoot
 * returning rootView.
 */
package app.ui.binding10;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class GiftPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarIv;

    /**
     * bottomLayout and btnLayout are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View bottomLayout;

    @NonNull
    public final View btnLayout;

    @NonNull
    public final ImageView coverBgIv;

    @NonNull
    public final ImageView currencyBg;

    @NonNull
    public final View divideLineView;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final AppCompatTextView giftNameTv;

    @NonNull
    public final AppCompatTextView giftPriceTv;

    @NonNull
    public final AppCompatTextView priceTv;

    @NonNull
    public final ImageView priceUnitIv;

    /**
     * Twelve arguments in an order unlike the fields. Several share a type (three ImageView, three
     * View, three text), so a misplaced argument compiles and binds the wrong view. Note that
     * priceTv comes before giftPriceTv.
     */
    public GiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View btnLayout,
            @NonNull ImageView coverBgIv, @NonNull ImageView currencyBg,
            @NonNull AvatarView avatarIv, @NonNull ImageView priceUnitIv,
            @NonNull View divideLineView, @NonNull RecyclerView giftList,
            @NonNull AppCompatTextView giftNameTv, @NonNull AppCompatTextView priceTv,
            @NonNull AppCompatTextView giftPriceTv, @NonNull View bottomLayout) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.coverBgIv = coverBgIv;
        this.currencyBg = currencyBg;
        this.avatarIv = avatarIv;
        this.priceUnitIv = priceUnitIv;
        this.divideLineView = divideLineView;
        this.giftList = giftList;
        this.giftNameTv = giftNameTv;
        this.priceTv = priceTv;
        this.giftPriceTv = giftPriceTv;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

/*
 * Gives a gift notice view typed access to its parts: an avatar, three animation views, a
 * background image, two small images, the message text, and the sender and receiver names. The
 * constructor stores each view it is handed in one field, with no lookup or check, so whoever
 * builds the binding decides which child goes into which field. getRoot returns the
 * SendGiftNoticeView that contains them all.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.text.SafeItalicTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GiftNoticeBinding implements ViewBinding {
    /**
     * The root is the custom SendGiftNoticeView rather than a plain layout, so code that holds the
     * binding can call that view's own methods through this field without a cast.
     */
    @NonNull
    public final SendGiftNoticeView rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * giftSvga, effectSvga and bannerSvga have the same type, so swapping two of them in the
     * constructor call still compiles but binds the wrong view to each name.
     */
    @NonNull
    public final WenextSvgaView giftSvga;

    @NonNull
    public final WenextSvgaView effectSvga;

    @NonNull
    public final WenextSvgaView bannerSvga;

    @NonNull
    public final NetworkImageView backgroundImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final SafeItalicTextView messageText;

    @NonNull
    public final UserNameTextView senderName;

    @NonNull
    public final UserNameTextView receiverName;

    public GiftNoticeBinding(@NonNull SendGiftNoticeView rootView,
            @NonNull AvatarView avatarView, @NonNull WenextSvgaView giftSvga,
            @NonNull WenextSvgaView effectSvga, @NonNull WenextSvgaView bannerSvga,
            @NonNull NetworkImageView backgroundImage, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatImageView badgeImage, @NonNull SafeItalicTextView messageText,
            @NonNull UserNameTextView senderName, @NonNull UserNameTextView receiverName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.giftSvga = giftSvga;
        this.effectSvga = effectSvga;
        this.bannerSvga = bannerSvga;
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.messageText = messageText;
        this.senderName = senderName;
        this.receiverName = receiverName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

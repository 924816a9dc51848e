/*
 * Holds the views of a two-person profile card: for each side an avatar and name and id texts,
 * plus background, frame, badge and corner images, a partner frame, a label, an intimacy view and
 * an effect view, all under a ConstraintLayout root. It has no lookup method, so a caller must
 * find fifteen views, root included, and pass them to the constructor in its exact order, after
 * which every field is fixed and non-null by contract.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.view.CoupleIntimacyExpView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

import androidx.viewbinding.ViewBinding;

public final class UserProfileBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 头像控件
    @NonNull
    public final AvatarView avatar;

    // 背景图片
    @NonNull
    public final NetworkImageView backgroundImage;

    // 标签文本
    @NonNull
    public final AppCompatTextView label;

    // 亲密度视图
    @NonNull
    public final CoupleIntimacyExpView intimacyView;

    // 框图
    @NonNull
    public final NetworkImageView frameImage;

    // 徽标图
    @NonNull
    public final NetworkImageView badgeImage;

    // 角标图
    @NonNull
    public final NetworkImageView cornerImage;

    // 伴侣头像
    @NonNull
    public final AvatarView partnerAvatar;

    // 伴侣框图
    @NonNull
    public final NetworkImageView partnerFrame;

    // 特效视图
    @NonNull
    public final WenextSvgaView effectView;

    // 名称文
    @NonNull
    public final UserNameTextView nameView;

    // ID文
    @NonNull
    public final AppCompatTextView idText;

    // 伴侣名称文
    @NonNull
    public final UserNameTextView partnerName;

    // 伴侣ID文
    @NonNull
    public final AppCompatTextView partnerId;


    /**
     * Parameters interleave the two sides: avatar is second but partnerAvatar ninth, and nameView
     * and idText sit just before partnerName and partnerId. Because five slots are
     * NetworkImageView, three are AppCompatTextView, two are AvatarView and two are
     * UserNameTextView, swapping two of a kind still compiles but shows data in the wrong place.
     */
    public UserProfileBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AvatarView avatar,
                             @NonNull NetworkImageView backgroundImage,
                             @NonNull AppCompatTextView label,
                             @NonNull CoupleIntimacyExpView intimacyView,
                             @NonNull NetworkImageView frameImage,
                             @NonNull NetworkImageView badgeImage,
                             @NonNull NetworkImageView cornerImage,
                             @NonNull AvatarView partnerAvatar,
                             @NonNull NetworkImageView partnerFrame,
                             @NonNull WenextSvgaView effectView,
                             @NonNull UserNameTextView nameView,
                             @NonNull AppCompatTextView idText,
                             @NonNull UserNameTextView partnerName,
                             @NonNull AppCompatTextView partnerId) {
        // Each argument is stored as given, with no null checks, so the @NonNull annotations hold
        // only if the caller honours them.
        this.rootView = rootView;           // 初始化根布局
        this.avatar = avatar;               // 初始化头像控件
        this.backgroundImage = backgroundImage; // 初始化背景图
        this.label = label;                 // 初始化标签文本
        this.intimacyView = intimacyView;   // 初始化亲密度视图
        this.frameImage = frameImage;       // 初始化框图
        this.badgeImage = badgeImage;       // 初始化徽标图
        this.cornerImage = cornerImage;     // 初始化角标图
        this.partnerAvatar = partnerAvatar; // 初始化伴侣头像
        this.partnerFrame = partnerFrame;   // 初始化伴侣框图
        this.effectView = effectView;       // 初始化特效视图
        this.nameView = nameView;           // 初始化名称文
        this.idText = idText;               // 初始化ID文
        this.partnerName = partnerName;     // 初始化伴侣名称文
        this.partnerId = partnerId;         // 初始化伴侣ID文
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Returns the root stored first in the constructor.
        return rootView;
    }
}

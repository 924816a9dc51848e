/*
 * Inflates layout item_chat_gift_notice and wraps its views in final fields. inflate never lets
 * the inflater attach; it adds the root to parent itself when asked, then hands the tree to bind.
 * bind looks up ten ids under the root, throws on the first missing one, and casts each found view
 * into the constructor. The constructor's parameter order differs from the field order, so bind's
 * casts follow the parameter list.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ViewBindings.ViewFinder;
import com.lanlatix.weparty.message.R;

public final class GiftItemBinding implements ViewBinding {
	/**
	 * This is the inflated view itself, cast to ConstraintLayout, so the layout's top element must
	 * be one.
	 */
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView picture;
	@NonNull public final AppCompatImageView iconView;
	@NonNull public final ConstraintLayout rowLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView titleText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView subtitleText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView priceText;
	@NonNull public final AppCompatImageView ivOfficialAvatar;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView tvOfficialMsgNum;
	@NonNull public final AppCompatImageView ivOfficialRewardAvatar;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView tvOfficialRewardMsgNum;
	
	/**
	 * iconView, titleText, subtitleText and priceText come first and rootLayout only fifth; bind
	 * passes views[0] to views[3] and then root in exactly this order.
	 */
	public GiftItemBinding(@NonNull AppCompatImageView iconView, @NonNull androidx.appcompat.widget.AppCompatTextView titleText, @NonNull androidx.appcompat.widget.AppCompatTextView subtitleText, @NonNull androidx.appcompat.widget.AppCompatTextView priceText, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rowLayout, @NonNull com.lanlatix.frame.image.view.NetworkImageView picture, @NonNull AppCompatImageView ivOfficialAvatar, @NonNull androidx.appcompat.widget.AppCompatTextView tvOfficialMsgNum, @NonNull AppCompatImageView ivOfficialRewardAvatar, @NonNull androidx.appcompat.widget.AppCompatTextView tvOfficialRewardMsgNum) {
		this.rootLayout = rootLayout;
		this.picture = picture;
		this.iconView = iconView;
		this.rowLayout = rowLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
		this.ivOfficialAvatar = ivOfficialAvatar;
		this.tvOfficialMsgNum = tvOfficialMsgNum;
		this.ivOfficialRewardAvatar = ivOfficialRewardAvatar;
		this.tvOfficialRewardMsgNum = tvOfficialRewardMsgNum;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }

	@NonNull
	public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, parent still supplies layout params for the root, while the
		// explicit addView below does the attaching.
		View root = inflater.inflate(R.layout.item_chat_gift_notice, parent, false);
		// With attachToParent true, parent must be non-null, because addView is called on it
		// without a check.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after addView, so if a view is missing the exception leaves the root already
		// added to parent.
		return bind(root);
	}

	/** Binds the views of layout item_chat_gift_notice; a missing view throws with its id's name. */
	@NonNull
	public static GiftItemBinding bind(@NonNull View root) {
		// Positions fix the mapping: iv_official_gift to iconView, tv_msg_num to titleText, tv_msg
		// to subtitleText, tv_title to priceText, layout_chat_item to rowLayout, iv_avatar to
		// picture, and then the four official views in field order. Reordering this array without
		// changing the casts below puts views in the wrong fields or makes a cast fail.
		int[] ids = {R.id.iv_official_gift, R.id.tv_msg_num, R.id.tv_msg, R.id.tv_title, R.id.layout_chat_item, R.id.iv_avatar,
				R.id.iv_official_avatar, R.id.tv_official_msg_num, R.id.iv_official_reward_avatar, R.id.tv_official_reward_msg_num};
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = ViewFinder.findChildViewById(ids[i], root);
			if (views[i] == null) {
				// getResourceName gives the full package:type/entry name, so the message
				// identifies the missing id. The loop stops at the first miss, and later ids are
				// never checked.
				throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
			}
		}
		// A found view whose class differs from its cast throws ClassCastException here, not the
		// missing-view exception above.
		return new GiftItemBinding((AppCompatImageView) views[0], (androidx.appcompat.widget.AppCompatTextView) views[1],
				(androidx.appcompat.widget.AppCompatTextView) views[2], (androidx.appcompat.widget.AppCompatTextView) views[3],
				(ConstraintLayout) root, (ConstraintLayout) views[4], (com.lanlatix.frame.image.view.NetworkImageView) views[5],
				(AppCompatImageView) views[6], (androidx.appcompat.widget.AppCompatTextView) views[7],
				(AppCompatImageView) views[8], (androidx.appcompat.widget.AppCompatTextView) views[9]);
	}
}

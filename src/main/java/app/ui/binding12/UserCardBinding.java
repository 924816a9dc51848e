/*
 * Inflates layout item_group_message and binds ten children plus the root in one step. Unlike the
 * bind-based classes, the lookup lives inside inflate, so a tree inflated elsewhere cannot be
 * bound. Ids are resolved in array order, the first missing one throws, and each found view is
 * cast into the constructor by position.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ViewBindings.ViewFinder;
import com.lanlatix.weparty.message.R;

public final class UserCardBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.commonui.imageview.AvatarView avatar;
	/**
	 * genderIcon, vipIcon and badgeIcon share one type, as do ageText, countryText and idText, so
	 * swapping neighbouring constructor arguments compiles but binds the wrong view.
	 */
	@NonNull public final androidx.appcompat.widget.AppCompatImageView genderIcon;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView vipIcon;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
	@NonNull public final com.lanlatix.weparty.module.level.view.UserLevelView levelView;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView ageText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView countryText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView idText;
	@NonNull public final com.lanlatix.weparty.module.profile.view.UserNameTextView nameView;
	@NonNull public final TextView statusText;
	
	public UserCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull com.lanlatix.frame.commonui.imageview.AvatarView avatar, @NonNull androidx.appcompat.widget.AppCompatImageView genderIcon, @NonNull androidx.appcompat.widget.AppCompatImageView vipIcon, @NonNull androidx.appcompat.widget.AppCompatImageView badgeIcon, @NonNull com.lanlatix.weparty.module.level.view.UserLevelView levelView, @NonNull androidx.appcompat.widget.AppCompatTextView ageText, @NonNull androidx.appcompat.widget.AppCompatTextView countryText, @NonNull androidx.appcompat.widget.AppCompatTextView idText, @NonNull com.lanlatix.weparty.module.profile.view.UserNameTextView nameView, @NonNull TextView statusText) {
		this.rootLayout = rootLayout;
		this.avatar = avatar;
		this.genderIcon = genderIcon;
		this.vipIcon = vipIcon;
		this.badgeIcon = badgeIcon;
		this.levelView = levelView;
		this.ageText = ageText;
		this.countryText = countryText;
		this.idText = idText;
		this.nameView = nameView;
		this.statusText = statusText;
	}
	
	/**
	 * Inflates a member's message row of the family group chat (layout item_group_message): the
	 * time line (statusText), avatar, name (nameView), gender icon, level, the family leader and
	 * admin marks (badgeIcon, vipIcon), and the message's content (ageText), title (idText) and
	 * link (countryText). A missing view throws with its resource name.
	 */
	@NonNull
	public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent, when given, only supplies layout params for the root; attaching is done
		// separately on the next line.
		View v = inflater.inflate(R.layout.item_group_message, parent, false);
		// A true attachToParent with a null parent is ignored and the root is returned unattached.
		// Attaching happens before the lookup, so if a view is missing the exception leaves the
		// root already added to parent.
		if (attachToParent && parent != null) parent.addView(v);
		// Indices: iv_avatar 0, iv_gender 1, iv_family_manager 2 to vipIcon, iv_family_leader 3 to
		// badgeIcon, level_view 4, tv_msg_content 5, tv_msg_link 6, tv_msg_title 7, tv_nick_name
		// 8, tv_time_line 9. The constructor call reads the array by these positions.
		int[] ids = {R.id.iv_avatar, R.id.iv_gender, R.id.iv_family_manager, R.id.iv_family_leader, R.id.level_view,
				R.id.tv_msg_content, R.id.tv_msg_link, R.id.tv_msg_title, R.id.tv_nick_name, R.id.tv_time_line};
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = ViewFinder.findChildViewById(ids[i], v);
			if (views[i] == null) {
				String name = v.getResources().getResourceName(ids[i]);
				throw new java.lang.NullPointerException("Missing required view with ID: " + name);
			}
		}
		// The inflated top element must be a ConstraintLayout, or this cast throws
		// ClassCastException.
		return new UserCardBinding((ConstraintLayout) v,
				(com.lanlatix.frame.commonui.imageview.AvatarView) views[0],
				(androidx.appcompat.widget.AppCompatImageView) views[1],
				(androidx.appcompat.widget.AppCompatImageView) views[2],
				(androidx.appcompat.widget.AppCompatImageView) views[3],
				(com.lanlatix.weparty.module.level.view.UserLevelView) views[4],
				(androidx.appcompat.widget.AppCompatTextView) views[5],
				(androidx.appcompat.widget.AppCompatTextView) views[6],
				(androidx.appcompat.widget.AppCompatTextView) views[7],
				(com.lanlatix.weparty.module.profile.view.UserNameTextView) views[8],
				(TextView) views[9]);
	}

	/**
	 * Returns the same view that inflate created and, when asked, added to parent.
	 */
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}

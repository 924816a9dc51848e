package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for a user card row: avatar, gender, vip and badge icons, level view, age, country,
 * id, name and status texts.
 */
public final class UserCardBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.commonui.imageview.AvatarView avatar;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView genderIcon;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView vipIcon;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
	@NonNull public final com.lanlatix.weparty.module.level.view.UserLevelView levelView;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView ageText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView countryText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView idText;
	@NonNull public final com.lanlatix.weparty.module.profile.view.UserNameTextView nameView;
	@NonNull public final TextView statusText;
	
	/**
	 * The constructor order matches the field order; swapping two arguments of the same type
	 * compiles but binds the wrong views.
	 */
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
	 * Returning the root lets the caller add this card to a parent or set it as content.
	 */
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}

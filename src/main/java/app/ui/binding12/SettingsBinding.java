package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

/**
 * Settings screen binding with three switch buttons, a list, two relative layout rows, a footer, a
 * group, icons, an avatar and four texts.
 */
public final class SettingsBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final SwitchButton muteSwitch;
	@NonNull public final RecyclerView list;
	@NonNull public final RelativeLayout headerRow;
	/**
	 * A Group only changes visibility of its referenced views and does not parent them.
	 */
	@NonNull public final Group extraGroup;
	@NonNull public final SwitchButton notifySwitch;
	@NonNull public final AppCompatImageView arrowIcon;
	@NonNull public final AvatarView avatar;
	@NonNull public final AppCompatImageView badge;
	@NonNull public final LinearLayout footer;
	@NonNull public final SwitchButton privacySwitch;
	@NonNull public final RelativeLayout bottomRow;
	@NonNull public final AppCompatTextView titleText;
	@NonNull public final AppCompatTextView subtitleText;
	@NonNull public final AppCompatTextView valueText;
	@NonNull public final AppCompatTextView hintText;
	
	/**
	 * Sixteen required arguments with many repeated types; arguments of the same type can be
	 * swapped without a compile error, so keep this order aligned with the fields.
	 */
	public SettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwitchButton muteSwitch, @NonNull RecyclerView list, @NonNull RelativeLayout headerRow, @NonNull Group extraGroup, @NonNull SwitchButton notifySwitch, @NonNull AppCompatImageView arrowIcon, @NonNull AvatarView avatar, @NonNull AppCompatImageView badge, @NonNull LinearLayout footer, @NonNull SwitchButton privacySwitch, @NonNull RelativeLayout bottomRow, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView hintText) {
		this.rootLayout = rootLayout;
		this.muteSwitch = muteSwitch;
		this.list = list;
		this.headerRow = headerRow;
		this.extraGroup = extraGroup;
		this.notifySwitch = notifySwitch;
		this.arrowIcon = arrowIcon;
		this.avatar = avatar;
		this.badge = badge;
		this.footer = footer;
		this.privacySwitch = privacySwitch;
		this.bottomRow = bottomRow;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.hintText = hintText;
	}
	
	/**
	 * Only the root is returned; the rows and footer are reached through their fields.
	 */
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}

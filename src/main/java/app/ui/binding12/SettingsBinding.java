/*
 * Inflates layout activity_family_setting and binds eighteen of its children plus the root to
 * final fields. inflate passes no parent. bind walks the id array in order, looks up each id under
 * the root, and throws on the first miss with that id's resource name. It then casts v[0] to v[17]
 * into the constructor in the same order as the parameters. Field names and layout ids differ, so
 * the mapping exists only in that shared order.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import ViewBindings.ViewFinder;
import com.lanlatix.weparty.message.R;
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

public final class SettingsBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	/**
	 * muteSwitch, notifySwitch and privacySwitch share one type, as do the four AppCompatTextView
	 * fields, so a misordered constructor argument compiles and only shows up at run time as the
	 * wrong view.
	 */
	@NonNull public final SwitchButton muteSwitch;
	@NonNull public final RecyclerView list;
	@NonNull public final RelativeLayout headerRow;
	/**
	 * A ConstraintLayout Group has no children of its own; setting its visibility applies to the
	 * views it references.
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
	@NonNull public final ConstraintLayout setGroupManagerLayout;
	@NonNull public final ConstraintLayout groupProhibition;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivFamilyCover;
	
	public SettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwitchButton muteSwitch, @NonNull RecyclerView list, @NonNull RelativeLayout headerRow, @NonNull Group extraGroup, @NonNull SwitchButton notifySwitch, @NonNull AppCompatImageView arrowIcon, @NonNull AvatarView avatar, @NonNull AppCompatImageView badge, @NonNull LinearLayout footer, @NonNull SwitchButton privacySwitch, @NonNull RelativeLayout bottomRow, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView hintText, @NonNull ConstraintLayout setGroupManagerLayout, @NonNull ConstraintLayout groupProhibition, @NonNull com.lanlatix.frame.image.view.NetworkImageView ivFamilyCover) {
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
		this.setGroupManagerLayout = setGroupManagerLayout;
		this.groupProhibition = groupProhibition;
		this.ivFamilyCover = ivFamilyCover;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }

	@NonNull
	public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the root's layout_ attributes are not applied until a caller attaches
		// it with its own params.
		return bind(inflater.inflate(R.layout.activity_family_setting, null, false));
	}

	/** Binds the views of layout activity_family_setting; a missing view throws with its id's name. */
	@NonNull
	public static SettingsBinding bind(@NonNull View root) {
		// Positions fix the mapping: disturb_switch_btn to muteSwitch, family_member_rv to list,
		// cl_title to headerRow, layout_leave_family to extraGroup, group_switch_btn to
		// notifySwitch, iv_arrow to arrowIcon, iv_family_leader to avatar, iv_family_add_member to
		// badge, bottom_layout to footer, prohibition_switch_btn to privacySwitch,
		// family_setting_report to bottomRow, and the four tv_ ids in order to titleText,
		// subtitleText, valueText and hintText.
		int[] ids = {R.id.disturb_switch_btn, R.id.family_member_rv, R.id.cl_title, R.id.layout_leave_family,
				R.id.group_switch_btn, R.id.iv_arrow, R.id.iv_family_leader, R.id.iv_family_add_member, R.id.bottom_layout,
				R.id.prohibition_switch_btn, R.id.family_setting_report, R.id.tv_family_group_announcement_content,
				R.id.tv_family_group_member, R.id.tv_family_group_nick_content, R.id.tv_family_group_more_member,
				R.id.set_group_manager_layout, R.id.group_prohibition, R.id.iv_family_cover};
		View[] v = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			v[i] = ViewFinder.findChildViewById(ids[i], root);
			if (v[i] == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
			}
		}
		// Each cast must match the element's class in the layout; for example, v[3] must really be
		// a Group, or a ClassCastException is thrown.
		return new SettingsBinding((ConstraintLayout) root, (SwitchButton) v[0], (RecyclerView) v[1], (RelativeLayout) v[2],
				(Group) v[3], (SwitchButton) v[4], (AppCompatImageView) v[5], (AvatarView) v[6], (AppCompatImageView) v[7],
				(LinearLayout) v[8], (SwitchButton) v[9], (RelativeLayout) v[10], (AppCompatTextView) v[11],
				(AppCompatTextView) v[12], (AppCompatTextView) v[13], (AppCompatTextView) v[14], (ConstraintLayout) v[15],
				(ConstraintLayout) v[16], (com.lanlatix.frame.image.view.NetworkImageView) v[17]);
	}
}

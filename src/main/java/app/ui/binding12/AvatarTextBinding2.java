/*
 * Groups a root ConstraintLayout with an avatar, a name and a description view, plus a nested
 * InfoBlockBinding. Nothing here inflates or looks up views; the constructor only stores what it
 * is given, and getRoot returns rootLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarTextBinding2 implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.commonui.imageview.AvatarView avatar;
	/**
	 * Holds another binding object rather than a View, so the sub-layout's children are reached
	 * through that object.
	 */
	@NonNull public final InfoBlockBinding infoBlock;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView nameText;
	@NonNull public final TextView descText;
	
	public AvatarTextBinding2(@NonNull ConstraintLayout rootLayout, @NonNull com.lanlatix.frame.commonui.imageview.AvatarView avatar, @NonNull InfoBlockBinding infoBlock, @NonNull androidx.appcompat.widget.AppCompatTextView nameText, @NonNull TextView descText) {
		this.rootLayout = rootLayout;
		this.avatar = avatar;
		this.infoBlock = infoBlock;
		this.nameText = nameText;
		this.descText = descText;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}

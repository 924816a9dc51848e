/*
 * Holds a row's root ConstraintLayout together with an avatar and name, time and content text
 * views, so callers reach each child through a final field instead of searching the tree. No
 * inflate or bind method exists here, so an instance only comes from the constructor with views
 * already found.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarInfoBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView nameText;
	@NonNull public final com.lanlatix.frame.commonui.imageview.AvatarView avatar;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView timeText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView contentText;
	
	public AvatarInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull androidx.appcompat.widget.AppCompatTextView nameText, @NonNull com.lanlatix.frame.commonui.imageview.AvatarView avatar, @NonNull androidx.appcompat.widget.AppCompatTextView timeText, @NonNull androidx.appcompat.widget.AppCompatTextView contentText) {
		this.rootLayout = rootLayout;
		this.nameText = nameText;
		this.avatar = avatar;
		this.timeText = timeText;
		this.contentText = contentText;
	}
	
	/**
	 * Satisfies ViewBinding by returning rootLayout, the same object passed as the constructor's
	 * first argument.
	 */
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}

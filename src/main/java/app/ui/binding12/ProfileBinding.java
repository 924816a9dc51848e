/*
 * Holds direct references to the child views of a layout whose root is a ConstraintLayout, so
 * callers reach each view without looking it up again. Every reference is final and is set once by
 * the constructor. getRoot returns the root that was passed first, which satisfies the ViewBinding
 * contract.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserOnlineStatusView;

public final class ProfileBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView actionButton;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView followButton;

    /**
     * Filled from the constructor parameter named submitButton.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final AppCompatImageView genderIcon;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final AppCompatImageView moreButton;

    /**
     * Filled from the parameter named languageContainer.
     */
    @NonNull
    public final UserNameTextView nameText;

    @NonNull
    public final UserOnlineStatusView onlineStatusView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    public ProfileBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageView addButton,
            @NonNull LinearLayout usersContainer,
            @NonNull LinearLayout updateContainer,
            @NonNull AppCompatImageView queenButton,
            @NonNull AppCompatTextView upTitle,
            @NonNull EditText updateInput,
            @NonNull FragmentContainerView submitButton,
            @NonNull AppCompatImageView clearButton,
            @NonNull ImageView personalImage,
            @NonNull NetworkImageView languageButton,
            @NonNull AppCompatImageView sortButton,
            @NonNull AppCompatImageView areaButton,
            @NonNull UserOnlineStatusView leagueButton,
            @NonNull RecyclerView usersRecycler,
            @NonNull UserNameTextView languageContainer,
            @NonNull AppCompatTextView downTitle,
            @NonNull View inputContainer) {
        this.rootView = constraintLayout;
        this.actionButton = addButton;
        this.leftContainer = usersContainer;
        this.rightContainer = updateContainer;
        this.closeButton = queenButton;
        this.titleText = upTitle;
        this.inputEdit = updateInput;
        this.fragmentContainer = submitButton;
        this.moreButton = clearButton;
        this.avatarView = personalImage;
        this.avatarImage = languageButton;
        this.followButton = sortButton;
        this.genderIcon = areaButton;
        this.onlineStatusView = leagueButton;
        this.recyclerView = usersRecycler;
        this.nameText = languageContainer;
        this.subtitleText = downTitle;
        this.dividerView = inputContainer;
    }

    /**
     * Returns the same ConstraintLayout that was given as the first constructor argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

package sS5SSs555;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.party.view.PartyView;

import viewbinding.ViewBinding;

/**
 * Binding whose root ConstraintLayout holds one PartyView; getRoot returns the layout, not the
 * party view.
 */
public final class PartyViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public PartyViewBinding(@NonNull ConstraintLayout rootView, @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

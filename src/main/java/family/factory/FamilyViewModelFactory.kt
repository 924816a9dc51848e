/*
 * Supplies the family screens' view models through a ViewModelProvider factory that builds each
 * one with its no-argument constructor. create tests the requested class against the known types
 * in a fixed order and returns a fresh instance of the first match.
 */
package family.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lanlatix.weparty.family.administrator.FamilyAdminViewModel
import com.lanlatix.weparty.family.memberlist.FamilyMemberListViewModel
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.member.FamilyMemberViewModel
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel

class FamilyViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * The cast to T is unchecked, but it holds whenever a branch matches, because that branch's
     * type is assignable to modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom is true for the class itself or any subtype of modelClass, so asking
        // for a supertype such as ViewModel returns the first branch, FamilyManageViewModel.
        // Reordering the branches changes that result.
        modelClass.isAssignableFrom(FamilyManageViewModel::class.java) -> FamilyManageViewModel()
        modelClass.isAssignableFrom(FamilySeasonViewModel::class.java) -> FamilySeasonViewModel()
        modelClass.isAssignableFrom(FamilyRankViewModel::class.java) -> FamilyRankViewModel()
        modelClass.isAssignableFrom(FamilyInfoViewModel::class.java) -> FamilyInfoViewModel()
        modelClass.isAssignableFrom(FamilyRankTreeViewModel::class.java) -> FamilyRankTreeViewModel()
        modelClass.isAssignableFrom(FamilyMemberListViewModel::class.java) -> FamilyMemberListViewModel()
        modelClass.isAssignableFrom(FamilyMemberViewModel::class.java) -> FamilyMemberViewModel()
        modelClass.isAssignableFrom(FamilyAdminViewModel::class.java) -> FamilyAdminViewModel()
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T
}

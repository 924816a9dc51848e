package viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * Steps of the registration page, shared by RegisterProfileActivity and its gender and birthday
 * fragments (all use the activity as owner).
 */
class RegisterProfileViewModel : BaseViewModel() {
    /**
     * True once the gender is saved: the activity shows the birthday step.
     */
    val showBirthdaySelect = MutableLiveData<Boolean>()

    /**
     * True once the birthday is saved: the activity shows loading while it fetches recommended
     * users.
     */
    val showLoading = MutableLiveData<Boolean>()
}

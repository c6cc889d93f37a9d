package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.invite.ProfileOptionsViewModel
import dao.BusinessDao

/** Builds the account form's ProfileOptionsViewModel over the businesses. */
class OptionsViewModelFactory(private val businessDao: BusinessDao) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileOptionsViewModel(businessDao) as T
}

package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Business
import dao.BusinessDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The account form's job choices: the stored businesses, read by load. */
class ProfileOptionsViewModel(private val businessDao: BusinessDao) : ViewModel() {
    private val options = MutableStateFlow<List<Business>>(emptyList())

    fun getEditableState(): StateFlow<List<Business>> = options

    fun load() {
        viewModelScope.launch { options.value = businessDao.getAll() }
    }
}

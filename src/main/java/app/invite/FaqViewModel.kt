package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.db.FaqDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The profile's FAQ sheet: the stored FAQ rows as (question, answer), read again by each loadFaqs. */
class FaqViewModel(private val faqDao: FaqDao) : ViewModel() {
    private val items = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    val faqs: StateFlow<List<Pair<String, String>>> = items

    fun loadFaqs() {
        viewModelScope.launch { items.value = faqDao.getFaqs().map { it.question to it.answer } }
    }
}

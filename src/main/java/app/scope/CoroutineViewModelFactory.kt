/*
 * A singleton ViewModel factory whose KClass-based create delegates construction to
 * AffiliateDialogKt.createViewModel.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.io.AffiliateDialogKt
import kotlin.reflect.KClass

/**
 * An internal implementation of a [ViewModelProvider.Factory].
 */
internal object CoroutineViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // Only the Java class is passed on; the creation extras go unused.
        return AffiliateDialogKt.createViewModel<T>(modelClass.java)
    }
}

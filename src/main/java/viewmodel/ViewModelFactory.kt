package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Makes a screen's view models from the providers it is given, by class. */
class ViewModelFactory(private val providers: Map<Class<out ViewModel>, Provider<out ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = checkNotNull(providers[modelClass]) { "no view model ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}

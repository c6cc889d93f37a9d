/*
 * Builds one of two view models from three untyped dependencies, chosen by which public
 * constructor was used. Each public constructor fixes factoryType and stores its arguments in
 * order, and create casts them back to the concrete types for that model.
 */
package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.sync.ConfigSnapshotStore
import app.config.sync.ProfileFlowHolder
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.user.ApiRepository

// factoryType 0 builds ProfileViewModel, any other value builds RuleOverviewViewModel
class ViewModelFactory private constructor(
    private val factoryType: Int,
    private val firstDependency: Any,
    private val secondDependency: Any,
    private val thirdDependency: Any
) : ViewModelProvider.Factory {

    constructor(
        profileRepository: ProfileFlowHolder,
        apiRepository: ApiRepository,
        logger: AppLogger
    ) : this(0, profileRepository, apiRepository, logger)

    constructor(
        repository: SubscriptionRepository,
        dailyLimitRep: ConfigSnapshotStore,
        ruleRepository: RuleRepository
    ) : this(1, repository, dailyLimitRep, ruleRepository)

    /**
     * Only the cast to T is unchecked; the dependency casts are checked at runtime but cannot
     * fail, because each constructor stores exactly the types read back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        return when (factoryType) {
            0 -> {
                // isAssignableFrom lets callers ask for ProfileViewModel or a supertype such as
                // ViewModel; any other class throws IllegalArgumentException with the class name.
                require(modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                    "Unknown ViewModel class: ${modelClass.name}"
                }
                ProfileViewModel(
                    firstDependency as ProfileFlowHolder,
                    secondDependency as ApiRepository,
                    thirdDependency as AppLogger
                ) as T
            }

            else -> {
                // Applies the same check for the rule overview model, but this failure message
                // omits the requested class name.
                require(modelClass.isAssignableFrom(RuleOverviewViewModel::class.java)) {
                    "Unknown ViewModel class"
                }
                RuleOverviewViewModel(
                    firstDependency as SubscriptionRepository,
                    secondDependency as ConfigSnapshotStore,
                    thirdDependency as RuleRepository
                ) as T
            }
        }
    }
}

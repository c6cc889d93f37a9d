/*
 * Validates and saves an edited profile for ProfileViewModel, reporting progress and errors
 * through its editable state. A blank name stops early with an error; otherwise it sets loading,
 * reads the cached profile and reports an error if there is none. With no numeric ressidId it
 * saves locally only; otherwise it sends an update request to the API and saves locally on success
 * or shows the API message on failure.
 */
package app.invite

import app.util.UserIdFormatter
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.UpdateProfileRequest
import kotlinx.coroutines.flow.update

class SaveProfileContinuation(

    val viewModel: ProfileViewModel,
    val fullName: String,
    val displayName: String,
    val title: String,
    val grade: Int?

) {

    suspend operator fun invoke() {

        viewModel.logger.d("ProfileUpdate", "Save clicked")

        // Blank means empty or whitespace only, so "   " is rejected before any loading state is
        // set.
        if (fullName.isBlank()) {
            viewModel.editableState.update {
                it.copy(errorMessage = "نام نمی‌تواند خالی باشد")
            }
            return
        }

        viewModel.logger.d("ProfileUpdate", "Local validation passed")

        viewModel.editableState.update {
            it.copy(
                isLoading = true,
                errorMessage = null
            )
        }

        // Reads the StateFlow's current value; because profileState starts lazily with null, this
        // stays null until the flow has been collected and has emitted.
        val profile = viewModel.profileState.value

        if (profile == null) {
            viewModel.logger.e(
                "ProfileUpdate",
                "Failure = profile not found in local DB"
            )

            viewModel.editableState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "پروفایل یافت نشد"
                )
            }

            return
        }

        // Null or non-numeric ids become null here, e.g. "abc" gives null and "42" gives 42L, and
        // null routes to the local-only branch below.
        val ressidId =
            profile.ressidId?.toLongOrNull()

        val nameParts =
            UserIdFormatter.splitName(fullName)

        val request = UpdateProfileRequest(
            first_name = nameParts.first,
            last_name = nameParts.second,
            email = displayName.trim().takeIf {
                it.isNotBlank()
            }
        )

        viewModel.logger.d(
            "ProfileUpdate",
            "Calling updateProfile()"
        )

        viewModel.logger.d(
            "ProfileUpdate",
            "Request payload = first_name=${nameParts.first}, last_name=${nameParts.second}"
        )

        // The request above is built and logged even when this branch skips the network call.
        if (ressidId == null) {

            viewModel.logger.w(
                "ProfileUpdate",
                "No ressidId on profile; saving locally only"
            )

            viewModel.saveLocally(
                profile = profile,
                fullName = fullName,
                title = title,
                email = displayName,
                grade = grade
            )

            return
        }

        val result =
            viewModel.apiRepository.updateProfile(
                userId = ressidId,
                request = request
            )

        when (result) {

            is ApiResult.Success -> {

                viewModel.logger.d(
                    "ProfileUpdate",
                    "Response = Success"
                )

                viewModel.logger.d(
                    "ProfileUpdate",
                    "Updating local database"
                )

                viewModel.saveLocally(
                    profile = profile,
                    fullName = fullName,
                    title = title,
                    email = displayName,
                    grade = grade
                )
            }

            is ApiResult.Error -> {

                viewModel.logger.e(
                    "ProfileUpdate",
                    "Failure = ${result.message}"
                )

                // The API's message replaces any earlier error, and the local profile is left
                // unchanged.
                viewModel.editableState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }
            }
        }
    }
}

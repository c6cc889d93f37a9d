package app.config.sync

import app.billing.db.ProfileDao
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.UpdateUserRequest
import com.melmenix.resid.android.data.local.remote.user.UserResponse

/**
 * The invite codes at the backend: the user's own code (affiliate_id), the code it applied
 * (used_affiliate_id), and the users who applied a code.
 */
class AffiliateRepository(private val apiRepository: ApiRepository, private val profileDao: ProfileDao) {
    /** Reads user [ressidId] at the backend and keeps its two codes in the stored profile. */
    suspend fun refreshAffiliateCodes(ressidId: Long): ApiResult<UserResponse> {
        val result = apiRepository.getUser(ressidId)
        val profile = profileDao.getProfile()
        if (result is ApiResult.Success && profile != null) {
            profileDao.insertProfile(profile.copy(affiliateId = result.data.affiliate_id, usedAffiliateCode = result.data.used_affiliate_id))
        }
        return result
    }

    /** The users whose applied code is [code]. */
    suspend fun invitedUsers(code: String): ApiResult<List<UserResponse>> = when (val result = apiRepository.getUsers()) {
        is ApiResult.Success -> ApiResult.Success(result.data.filter { it.used_affiliate_id == code })
        is ApiResult.Error -> result
    }

    /** Applies a friend's [code] to user [ressidId] (POST users/{id}/apply-affiliate). */
    suspend fun applyAffiliateCode(ressidId: Long, code: String): ApiResult<Unit> =
        apiRepository.updateUser(ressidId, UpdateUserRequest(code))
}

package com.melmenix.resid.android.data.local.remote.user

import com.melmenix.resid.android.data.local.remote.BackendStandIn
import com.melmenix.resid.android.data.local.remote.common.ApiFailureKind
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private val repository = ApiRepository(BackendStandIn.retrofit().create(RessidApiService::class.java))
    private val ressidId = Random.nextLong(9_000_000_000, 9_999_999_999)

    @Test fun otpRequestReturnsTheCodeTheClientChecks() = runBlocking {
        val result = repository.sendOtp(OtpRequest("0$ressidId")) as ApiResult.Success
        assertTrue(result.data.code, result.data.code.matches(Regex("\\d{4}")))
    }

    @Test fun createdUserIsFound() = runBlocking {
        val request = UserRequest(ressidId, "Sara", "Ahmadi", "0$ressidId", "", "FREE", "", null, "2026-01-01", "2026-01-01")
        assertTrue(repository.createUser(request) is ApiResult.Success)
        val user = (repository.getUser(ressidId) as ApiResult.Success).data
        assertEquals(ressidId to "Sara", user.id to user.first_name)
    }

    @Test fun unknownUserIsAnHttpErrorNaming404() = runBlocking {
        val error = repository.getUser(ressidId * 10) as ApiResult.Error
        assertTrue(error.message, error.message.contains("404"))
        assertEquals(ApiFailureKind.HTTP, error.kind)
    }
}

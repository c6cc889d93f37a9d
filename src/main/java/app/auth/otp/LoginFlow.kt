/*
 * Runs a phone login in three steps. Step 0 takes a number and sends an OTP, step 1 checks the
 * typed code, and step 2 registers a name when the server has no user for that id. LoginScreen
 * keeps all flow state in saveable Compose state and gives each step screen values plus callbacks
 * that write back into that state. Network calls run in a composition-scoped coroutine and share
 * one loading flag and one error string. After a correct code, syncUserAfterOtp either saves a
 * known user and calls startupCallback, or moves the shared step state to 2.
 */
package app.auth.otp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.startup3.StartupCallback
import app.di.ServiceLocator
import app.theme.AppTheme
import androidx.activity.compose.BackHandler
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import app.account.IdFormats
import com.melmenix.resid.android.data.local.remote.user.OtpRequest
import com.melmenix.resid.android.data.local.remote.user.OtpResponse
import com.melmenix.resid.android.data.local.remote.user.UserRequest
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because Material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    startupCallback: StartupCallback,
) {
    // The empty handler swallows the system back press on every step. The only ways back to step 0
    // are the close icon on step 2 and onEditPhone on step 1.
    BackHandler { }

    val context = LocalContext.current.applicationContext
    // This cast requires the running Application to be MyApplication; any other class throws
    // ClassCastException during composition.
    val container = (context as MyApplication).container

    // The state object is kept, not only its delegate, because VerifyOtpAction and
    // syncUserAfterOtp receive it and set the step themselves. Its values are 0, 1 and 2.
    val stepState = rememberSaveable { mutableIntStateOf(0) }
    var step by stepState
    // Draft is held by rememberSaveable with the default saver, so it must be a type the
    // saved-state Bundle can store.
    val draftState = rememberSaveable { mutableStateOf(Draft()) }
    var draft by draftState
    // The typed code is kept outside the draft. onCodeChange keeps it at no more than 5
    // characters.
    var otp by rememberSaveable { mutableStateOf("") }
    // All three steps share this one error string. Each callback writes an empty string to clear
    // it.
    var error by rememberSaveable { mutableStateOf("") }

    // These two fields are the step 2 inputs. They are sent to createUser after trimming.
    var displayname by rememberSaveable { mutableStateOf("") }
    var affiliateId by rememberSaveable { mutableStateOf("") }
    // The state object is passed to VerifyOtpAction so that syncUserAfterOtp can set and clear the
    // same flag the screens read.
    val isLoadingState = rememberSaveable { mutableStateOf(false) }
    var isLoading by isLoadingState
    // On both send and resend, this value is prefixed to the normalized number.
    var currentCountryCode by rememberSaveable { mutableStateOf("") }

    // This value is read once per composition and passed to VerifyOtpAction. The other callbacks
    // read apiRepositoryState.value again when they run.
    val repository = container.apiRepositoryState.value

    val logger = container.appLogger
    // Coroutines started from this scope are cancelled when LoginScreen leaves composition. Their
    // finally blocks still run on cancellation.
    val scope = rememberCoroutineScope()

    AppTheme.ThemedContent {

        // The top bar has an empty title. Its only content is the close icon shown on step 2.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
            topBar = {
                TopAppBar(
                    title = {
                    },
                    navigationIcon = {
                        if (step == 2) {
                            // Closing returns to the number step but keeps the draft and the typed
                            // name. They reappear if the flow reaches step 2 again.
                            IconButton(onClick = { step = 0 }) {
                                Icon(
                                    Icons.Filled.Close,
                                    contentDescription = "Close",
                                    tint = MaterialTheme.colorScheme.onSurface
                                )
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
            ) {
                // There is no else branch, so a step value outside 0 to 2 renders an empty column.
                when (step) {
                    0 -> {
                        // onSaved builds the sent number from the country code plus the normalized
                        // input, then turns it into a numeric id. The toLong call requires
                        // normalizeId to return digits only, and it runs before the try below. The
                        // draft takes that id before the coroutine starts, so later steps see it.
                        StepOneScreen(
                            draft,
                            isLoading = isLoading,
                            error = error,
                            onErrorChange = { error = it },
                            onSaved = { value ->
                                val api = container.apiRepositoryState.value

                                val formattedNumber =
                                    currentCountryCode + PhoneNumberHelper.normalizePhoneNumber(
                                        value.userId,
                                        currentCountryCode
                                    )

                                val userId = IdFormats.normalizeId(formattedNumber).toLong()
                                draft = value.copy(userId = userId.toString())

                                closeKeyboard(context = context)
                                isLoading = true

                                val localToken =
                                    value.cellPhoneVerificationToken?.takeIf { it.isNotBlank() }

                                scope.launch {
                                    // Any exception from sendOtp lands in the catch. The finally
                                    // clears loading after success, API error and exception alike.
                                    try {
                                        // A non-blank token already on the submitted value is
                                        // reused as the code and no OTP is sent. A null or blank
                                        // token triggers a real send.
                                        val sendResult = if (localToken != null) {
                                            // Wrapping the reused token as a Success sends it
                                            // through the same success branch, so step 1 is
                                            // reached without a network call.
                                            ApiResult.Success(OtpResponse(code = localToken))
                                        } else {
                                            // The log records the numeric id, not the formatted
                                            // number that is sent.
                                            logger.d(
                                                "LoginFlowScreen",
                                                "Sending OTP to $userId"
                                            )
                                            api.sendOtp(OtpRequest(formattedNumber))
                                        }

                                        when (sendResult) {
                                            is ApiResult.Success -> {
                                                logger.d(
                                                    "LoginFlowScreen",
                                                    "OTP sent successfully to $userId"
                                                )
                                                // This reads draft rather than value, so the userId
                                                // assigned before launch is kept. The code the server
                                                // sent becomes the token that the typed code is
                                                // checked against.
                                                draft = draft.copy(
                                                    cellPhoneVerificationToken =
                                                        sendResult.data.code
                                                )
                                                // otp is not reset here, so a code typed on an
                                                // earlier visit to step 1 shows up again.
                                                step = 1
                                            }

                                            is ApiResult.Error -> {
                                                logger.d(
                                                    "LoginFlowScreen",
                                                    "OTP Error $userId ${sendResult.code}"
                                                )
                                                // The step stays at 0, and the step 0 screen shows
                                                // this message through its error parameter.
                                                error = sendResult.message
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // If the exception carries no message, a fixed fallback
                                        // text is used.
                                        error =
                                            e.message ?: "خطا در برقراری ارتباط با سرور"
                                    } finally {
                                        // This runs after the step change, so step 1 first appears
                                        // with loading already cleared.
                                        isLoading = false
                                    }

                                }
                            }
                        )
                    }

                    // VerifyOtpAction is rebuilt on each recomposition, with the token copied into
                    // a new mutableStateOf. Because this block reads draft, a resend that replaces
                    // the token causes a recomposition that hands the action the new token.
                    1 -> {
                        // onCodeChange caps the code at 5 characters, and any edit clears the
                        // error. onSubmit checks the typed code against the token, which the
                        // step 0 success branch stores before switching to step 1.
                        StepTwoScreen(
                            draft,
                            OtpVerifyState(
                                code = otp,
                                error = error,
                                loading = isLoading
                            ),
                            onCodeChange = { value ->
                                otp = value.take(5)
                                error = ""
                            },
                            // A right code goes on to syncUserAfterOtp, which sets loading and
                            // clears it in its finally block.
                            onSubmit = VerifyOtpAction(
                                logger,
                                mutableStateOf(draft.cellPhoneVerificationToken ?: ""),
                                mutableStateOf(null),
                                draftState,
                                repository,
                                container,
                                startupCallback,
                                isLoadingState,
                                stepState
                            ),

                            onSendAgain = {
                                val api = container.apiRepositoryState.value

                                isLoading = true
                                error = ""

                                scope.launch {
                                    // The code goes to the number stored in step 0. The new code
                                    // replaces the old token, so the next verify is checked
                                    // against the latest send.
                                    when (val result = api.sendOtp(
                                        OtpRequest(
                                            currentCountryCode + PhoneNumberHelper.normalizePhoneNumber(
                                                draft.phoneNumber,
                                                currentCountryCode
                                            )
                                        )
                                    )
                                    ) {
                                        is ApiResult.Success -> {
                                            // The draft is read inside the coroutine, so the copy
                                            // keeps any draft changes made while the request was
                                            // in flight.
                                            draft = draft.copy(
                                                cellPhoneVerificationToken =
                                                    result.data.code
                                            )
                                            error = ""
                                        }

                                        is ApiResult.Error -> {
                                            // On error the old token stays in the draft, so the
                                            // code from the earlier send still verifies.
                                            error = result.message
                                        }
                                    }

                                    // Loading is cleared once either branch has run, and only
                                    // after the request returns.
                                    isLoading = false
                                }

                            },
                            // The number's button goes back to step 0 to change it.
                            onEditPhone = { step = 0 }
                        )
                    }

                    2 -> {
                        // The registration screen edits the draft through onDraftChange. It
                        // reports loading and errors through the same shared flags the other steps
                        // use.
                        StepThreeScreen(
                            draft = draft,
                            onDraftChange = { draft = it },
                            displayname = displayname,
                            affiliateId = affiliateId,
                            isLoading = isLoading,
                            error = error,
                            onDisplayNameChange = {
                                displayname = it
                                error = ""
                            },
                            onAffiliateIdChange = { affiliateId = it },
                            onErrorChange = { error = it },
                            onLoadingChange = { isLoading = it },
                            onSubmit = {
                                val api = container.apiRepositoryState.value

                                isLoading = true
                                error = ""

                                // The id made from the phone number in step 0.
                                val userId = draft.userId!!

                                scope.launch {
                                    // Any exception from createUser or from userId.toLong ends in
                                    // the catch. The finally clears loading on every path,
                                    // including the ones that already cleared it.
                                    try {
                                    // Fields left empty are the server's to fill: the user's own
                                    // invite code, plan, dates. The form's invite code is the one
                                    // the user was invited with.
                                    when (val result = api.createUser(
                                        UserRequest(
                                            ressid_id = userId.toLong(),
                                            first_name = displayname.trim(),
                                            last_name = "",
                                            phone = draft.phoneNumber,
                                            password = "",
                                            current_subscription = "",
                                            affiliate_id = "",
                                            used_affiliate_id = affiliateId.trim().ifEmpty { null },
                                            expiration_date = "",
                                            last_login = "",
                                        )
                                    )
                                    ) {
                                        is ApiResult.Success -> {
                                            // Loading is cleared before the saves and the callback
                                            // run, not only in the finally.
                                            isLoading = false
                                            logger.d(
                                                "LoginFlowScreen",
                                                "User registered successfully: $userId , , $affiliateId"
                                            )
                                            // The server's first_name replaces the typed value, so
                                            // the field shows what was stored.
                                            displayname = result.data.first_name
                                            // The local user record gets the server's first_name
                                            // and the server-assigned affiliate_id, which is the
                                            // user's own code.
                                            container.userRepository.update(
                                                draft.copy(
                                                    name = result.data.first_name,
                                                    affiliateId = result.data.affiliate_id
                                                )
                                            )
                                            // The invite code the user came with, "FREE" for none,
                                            // as syncUserAfterOtp stores it.
                                            container.accountRepository.value.saveAccount(
                                                false,
                                                userId = result.data.id.toString(),
                                                displayname = result.data.first_name,
                                                affiliateId = result.data.used_affiliate_id ?: "FREE",
                                                phone = draft.phoneNumber,
                                            )

                                            // The callback runs only after both saves. The finally
                                            // below still runs once it returns.
                                            startupCallback()

                                        }

                                        is ApiResult.Error -> {
                                            // The step stays at 2, so the user can correct the
                                            // name or invite code and submit again.
                                            error = result.message
                                            isLoading = false
                                            // Both invite code and message are logged to tell
                                            // registration failures apart.
                                            logger.d(
                                                "LoginFlowScreen",
                                                "User registration failed: $userId , $affiliateId , ${result.message}"
                                            )
                                        }
                                    }

                                    } catch (e: Exception) {
                                        // Exceptions have their own fallback message, while API
                                        // errors use the server's message.
                                        error = e.message ?: "خطا در برقراری ارتباط با سرور"
                                    } finally {
                                        isLoading = false
                                    }
                                }

                            })
                    }
                }
            }
        }
    }
}

/**
 * Loads the user after a verified OTP. Returns false when syncing failed with an exception.
 */
suspend fun syncUserAfterOtp(
    draftState: MutableState<Draft>,
    repository: ApiRepository,
    container: ServiceLocator,
    startupCallback: StartupCallback,
    logger: AppLogger,
    loadingState: MutableState<Boolean>,
    stepState: MutableIntState
): Boolean {
    // The function sets loading itself, so callers do not need to. The finally clears it on every
    // exit.
    loadingState.value = true
    try {
        // A null userId throws at the !! below. The catch turns that into a false result.
        val draftUserId = draftState.value.userId
        // Normalizing again before toLong means a non-numeric id also fails with an exception and
        // returns false.
        val userId = IdFormats.normalizeId(draftUserId!!).toLong()

        // Every ApiResult.Error, whatever its code, is taken to mean the user is new and sends the
        // flow to registration.
        when (val result = repository.getUser(userId)) {

            is ApiResult.Success -> {
                val user = result.data

                // Blank parts are dropped before joining. For example, "A" and " " give "A", and
                // "A" and "B" give "A B".
                val fullName = listOf(user.first_name, user.last_name)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")

                // The draft is copied, not changed in place, so draftState itself keeps its
                // earlier name.
                container.userRepository.update(
                    draftState.value.copy(name = fullName)
                )

                // The account stores the draft's userId string as it was, not the normalized
                // number used for the lookup.
                container.accountRepository.value.saveAccount(
                    false,
                    userId = draftUserId,
                    displayname = fullName,
                    affiliateId = user.used_affiliate_id ?: "FREE"
                )

                // The callback runs before the finally, so loading is still true while it
                // executes.
                startupCallback()
            }

            is ApiResult.Error -> {
                // continue to name registration
                logger.d("LoginFlowScreen", "User not found, continuing to name registration step")
                // Writing the shared IntState makes LoginScreen recompose onto step 2.
                stepState.intValue = 2
            }
        }
        // The result is true both for a found user and for the move to registration. Only an
        // exception gives false.
        return true
    } catch (e: Exception) {
        // The exception is logged here and not passed on. Callers see only the false result.
        logger.e("LoginFlowScreen", "Error syncing user after OTP", e)
        return false
    } finally {
        // This clears loading on all three paths, including after startupCallback has run.
        loadingState.value = false
    }
}

/**
 * Clears only the loading flag. Step and error are left unchanged.
 */
fun stopLoading(loadingState: MutableState<Boolean>) {
    loadingState.value = false
}

/*
 * Draws the invite screen in Compose: a scrollable column with the reward text, an
 * invitation-progress area, menu rows and the user's own code, plus a bottom button and three
 * dialogs, each shown while its remembered boolean flag is true. Invitation counts and code
 * submission go through AffiliateViewModel, whose uiStateFlow decides whether the progress area
 * shows loading, error or progress. Once that state reports a code as applied, the code is written
 * to the profile through ProfileSummaryViewModel. The phone dialog hands a number to an SMS app,
 * and the code card copies the code to the clipboard.
 */
package app.affiliate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.db.CommonUtils
import app.config.sync.ProfileFlowHolder
import app.invite.AffiliateViewModel
import app.invite.ProfileSummaryViewModel
import app.io.InputDialog
import app.model.Profile
import app.navbar.InputType
import app.theme.AppTypography
import app.viewmodel.ViewModelFactory
import icons.ArrowLeftIcon
import icons.CopyIconHolder
import icons.GiftIcon
import icons.GiftIconHolder
import kotlinx.coroutines.delay

/**
 * The code parameter is the user's own code, shown in the card and put into the SMS text. The
 * affiliateId and userIdProvider parameters are passed to every AffiliateViewModel call.
 * onShowUsers receives the code, the invitation count and the slot total.
 */
@Composable
fun AffiliateScreen(
    code: String,
    affiliateId: String,
    affiliateViewModel: AffiliateViewModel,
    userIdProvider: UserIdProvider,
    onBack: () -> Unit,
    onShowUsers: (code: String, invitationCount: Int, totalSlots: Int) -> Unit
) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner. The factory, and
    // the ProfileFlowHolder built for it, only matter when no instance exists yet.
    val profileSummaryViewModel: ProfileSummaryViewModel = viewModel(
        factory = ViewModelFactory(ProfileFlowHolder(CommonUtils.db.profileDao()))
    )

    // This is null until the profile summary flow has emitted a profile.
    val profile: Profile? = profileSummaryViewModel.summaryState.collectAsState().value
    val usedAffiliateCode: String? = profile?.usedAffiliateCode

    // This is true both when the profile has no used code and when the profile is still null, so
    // the enter-code row also appears before the profile loads.
    val showCodeInputForm = (usedAffiliateCode.isNullOrEmpty())
    val showEnterCode = remember { mutableStateOf(false) }
    // Holds the code typed in the enter-code dialog until the view model reports it applied. The
    // effect below reads it at that point.
    var appliedCode = remember { mutableStateOf("") }

    val context = LocalContext.current

    val showPhoneDialog = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    val uiState = affiliateViewModel.uiStateFlow.collectAsState()

    // shown when affiliate code is applied
    val showSuccessDialog = remember { mutableStateOf(false) }

    // The effect is keyed on the applied flag, so it reruns whenever the flag changes. The inner
    // check makes a change back to false do nothing.
    LaunchedEffect(uiState.value.isAffiliateCodeApplied) {
        if (uiState.value.isAffiliateCodeApplied) {
            // This must run before appliedCode is cleared on the next step. In the other order, an
            // empty string would be saved as the used code.
            profileSummaryViewModel.updateMyAffiliateCode(appliedCode.value)

            appliedCode.value = ""

            affiliateViewModel.configSuccessPopup(false)
            showSuccessDialog.value = true
        }
    }

    LaunchedEffect(uiState.value.successMessage) {
        delay(2000)
    }

    LaunchedEffect(uiState.value.error) {
        delay(2000)
    }

    // This local function captures context and showPhoneDialog. An empty number returns without
    // closing the dialog. The number is URI-encoded into an smsto URI, with the message in the
    // sms_body extra. If no activity handles the intent, it returns early and the dialog stays
    // open, so only a successful start closes it.
    fun sendInviteMessage(phone: String) {
        if (phone.isEmpty()) {
            return
        }

        val message = "کد معرف: $code"

        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone)))
            .putExtra("sms_body", message)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return
        }
        showPhoneDialog.value = false
    }

    // Loads the invitation count on first composition and again whenever affiliateId changes. The
    // retry action in the error view makes the same call.
    LaunchedEffect(affiliateId) {
        affiliateViewModel.countUsedInvitation(userIdProvider, affiliateId)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The padding comes before verticalScroll, so it lies outside the scrolling area. The 85dp
        // bottom padding keeps scrolled content above the region where the bottom-aligned button
        // is drawn.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp, topEnd = 16.dp
                    )
                )
                .background(Color(0xFFF7F7F7))
                .padding(start = 16.dp, top = 16.dp, bottom = 85.dp, end = 16.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(14.dp))

            Icon(
                imageVector = GiftIcon.gift,
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = Color(0xFF63C2A3)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = "هر دعوت موفق ۱۴ روز اشتراک رایگان",
                modifier = Modifier.fillMaxWidth(),
                fontFamily = AppTypography.fontFamily,
                color = Color(0xFF1D1E22),
                fontSize = 24.sp,
                lineHeight = 36.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )

            Spacer(modifier = Modifier.height(3.dp))

            Text(
                text = "کد معرف را به دوستان بدهید. پس از نصب اپ و وارد کردن این کد ۱۴ روز اشتراک طلایی رایگان به هر دو طرف هدیه داده می\u200cشود.",
                textAlign = TextAlign.Justify,
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.Normal,
                color = Color(0xFF626572),
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // A null count becomes 0 here, so the invitations row can still pass a number while
            // the count is unknown.
            val invitationCount = uiState.value.count ?: 0
            val total = 10
            // This is twice the invitation count: for example, 3 invitations give 6, which
            // rtlContainer receives as freeWeeks.
            val give = invitationCount * 2

            val error = uiState.value.error

            // The order of cases matters: loading wins over an error, and an error wins over a
            // count. When none holds (not loading, no error, null count), nothing is drawn in this
            // spot.
            when {
                uiState.value.loading -> loadingIndicator()

                error != null -> errorMessage(
                    error
                ) { affiliateViewModel.countUsedInvitation(userIdProvider, affiliateId) }

                uiState.value.count != null -> rtlContainer(invitationCount, total, give)
            }

            Spacer(modifier = Modifier.height(12.dp))

            // This row is always shown. It passes invitationCount, which is 0 while the count is
            // null, together with the fixed total of 10.
            menuItem(
                icon = GiftIconHolder.getInviteIcon(),
                title = "دعوت\u200cها",
                subtitle = "لیست کسانی که از کد دعوت شما استفاده کرده\u200cاند",
                onClick = {
                    onShowUsers(
                        code, invitationCount, total
                    )
                })

            // This row is hidden once the profile records a used code, so a code can be entered
            // from this screen only while none is stored.
            if (showCodeInputForm) {
                menuItem(icon = CopyIconHolder.getCopyIcon(),
                    title = "کد دعوت را وارد کنید",
                    subtitle = "کد دعوتی که گرفته\u200cاید را اینجا وارد کنید",
                    onClick = { showEnterCode.value = true })
            }

            Spacer(modifier = Modifier.height(6.dp))

            // The copy card is left out entirely when the code is empty.
            if (code.isNotEmpty()) copyableCode(code)

            Spacer(modifier = Modifier.height(16.dp))

        }

        // This is declared after the Column in the same Box, so it is drawn on top of the column,
        // aligned to the bottom center. Tapping it opens the phone-number dialog.
        Button(
            onClick = { showPhoneDialog.value = true },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .height(45.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF5185FF))
        ) {
            Text(
                text = "ثبت کد", color = Color(255, 255, 255), fontSize = 16.sp
            )
        }
        Spacer(modifier = Modifier.height(19.dp))
    }

    // Send sms
    if (showPhoneDialog.value) {
        // The typed value goes to sendInviteMessage, which decides whether the dialog closes.
        // Dismissing only clears the flag.
        InputDialog(title = "",
            description = "شماره موبایل مورد نظر را وارد نمایید:",
            placeholder = "",
            initialValue = "",
            confirmText = "ارسال دعوت\u200cنامه",
            dismissText = "انصراف",
            inputType = InputType.PHONE,
            onDismiss = { showPhoneDialog.value = false },
            onConfirm = { sendInviteMessage(it) })
    }

    // Enter code
    if (showEnterCode.value) {
        // On confirm, the input is stored in appliedCode and submitted only if it is non-empty.
        // The dialog closes either way, so an empty entry is dropped without any message.
        InputDialog(
            appButton = true,
            leadingIcon = CopyIconHolder.getCopyIcon(),
            showIcon = true,
            title = "ثبت کد دعوت",
            description = "با ثبت کد دعوت، ۱۴ روز هدیه به شما و دعوت کننده داده می\u200cشود",
            placeholder = "کد دعوت",
            initialValue = "",
            inputType = InputType.TEXT,
            onDismiss = { showEnterCode.value = false },
            onConfirm = {
                appliedCode.value = it
                if (!appliedCode.value.isEmpty()) {
                    affiliateViewModel.submitInviteCode(userIdProvider, affiliateId, appliedCode.value)
                }
                showEnterCode.value = false
            },
        )
    }

    // success popup
    if (showSuccessDialog.value) {
        // The success effect opens this dialog. Dismissing it or pressing back clears only the
        // local flag.
        CommonUtils.ConfirmDialog(
            title = "کد دعوت شما با موفقیت ثبت شد",
            text = "۱۴ روز اشتراک طلایی رایگان به شما و دعوت کننده اختصاص گرفت.",
            onDismissOrBack = { showSuccessDialog.value = false }
        )
    }
}

/**
 * Wraps codeCard with a click handler that puts the code on the clipboard as an AnnotatedString
 * and shows a short toast.
 */
@Composable
fun copyableCode(code: String) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    return codeCard(
        code,
        modifier = Modifier.clickable(
            onClick = {
                clipboard.setText(AnnotatedString(code))
                Toast.makeText(context, "کپی شد", Toast.LENGTH_SHORT).show()
            },
        )
    )
}

/**
 * The caller's modifier starts the chain, so a clickable passed in covers the full-width,
 * 44dp-high card.
 */
@Composable
fun codeCard(
    code: String,
    modifier: Modifier,
) {
    return Card(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            Color.White,
        )
    ) {
        // with makes the InviteCodeCardContent instance the receiver, so Content() is called on it
        // inside the card's content scope.
        with(InviteCodeCardContent(code)) { Content() }
    }
}

/**
 * A fixed 80dp-high rounded row with an 18dp spinner and a label, centred horizontally.
 */
@Composable
fun loadingIndicator() {
    return Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(
                Color(0xFFEDEDED),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            "در حال دریافت اطلاعات",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            color = Color(0xFF4B4D58),
            textAlign = TextAlign.Right
        )
    }
}

/**
 * Shows a fixed error label over a "retry" text. Tapping the retry text calls onRetry, which
 * AffiliateScreen wires to countUsedInvitation.
 */
@Composable
fun errorMessage(
    message: String, onRetry: () -> Unit
) {
    return Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color(0xFFFFF0F0),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "خطا در دریافت اطلاعات",
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            color = Color.Red
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text("تلاش مجدد",
            modifier = Modifier.clickable(onClick = { onRetry() }),
            color = Color.Blue
        )
    }
}

/**
 * receivedCount goes to GiftProgressContent unchanged; only filledCount is clamped. For example,
 * 12 received with 10 slots gives filledCount 10, and -1 gives 0.
 */
@Composable
fun rtlContainer(
    receivedCount: Int, totalSlots: Int, freeWeeks: Int, modifier: Modifier = Modifier
) {
    // Clamp received count to the slot range for display
    val filledCount = receivedCount.coerceIn(0, totalSlots)

    // Forces right-to-left layout for GiftProgressContent, whatever direction the surrounding
    // layout uses.
    return CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        GiftProgressContent(
            receivedCount = receivedCount,
            totalSlots = totalSlots,
            freeWeeks = freeWeeks,
            filledCount = filledCount,
            modifier = modifier
        )
    }
}

/**
 * The whole row is clickable. SpaceBetween puts the icon-and-text group at the start edge and the
 * arrow icon at the end edge, and both edges follow the current layout direction.
 */
@Composable
fun menuItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        content = {
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = Color(0xFF44C3A4)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = title,
                                color = Color(0xFF4B4D58),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTypography.fontFamily,
                                lineHeight = 24.sp,
                                textAlign = TextAlign.Right
                            )
                            Text(
                                text = subtitle,
                                color = Color(0xFF9497A4),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTypography.fontFamily,
                                lineHeight = 18.sp,
                                textAlign = TextAlign.Right
                            )
                        })

                })
            Icon(
                imageVector = ArrowLeftIcon.arrowLeft,
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp),
                tint = Color(0xFF9497A4)
            )
        })
}

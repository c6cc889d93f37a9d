/*
 * Builds the profile screen: a scrolling column with the user's name and phone, a subscription
 * card when the plan is not active, and a list of settings rows, plus the bottom sheets and the
 * log dialog those rows open. Each ViewModel comes from viewModel() with a factory built from DAOs
 * of the shared CommonUtils.db, and its StateFlow is collected into Compose state. Boolean states
 * remembered in ProfileContent gate every sheet: a tap sets a flag, the flag brings a
 * ModalBottomSheet into composition, and its dismiss clears the flag. Sheets can chain, since
 * support opens the FAQ sheet and about opens a detail sheet whose content depends on a shared
 * subtitle state. ProfileMenuItem draws each settings row.
 */
package app.affiliate

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.db.CommonUtils
import app.config.sync.ConfigSnapshotStore
import app.config.sync.ProfileFlowHolder
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import icons.ArrowLeftIcon
import app.icons.DownArrowIcon
import icons.EditIcon
import icons.InvitationsIcon
import app.icons.LoginIcon
import icons.LogoIcon
import icons.MessageQuestionIcon
import icons.MessageTextIcon
import icons.MoneyIcon
import icons.ProfileIcon
import app.icons.UpArrowIcon
import app.invite.FaqViewModel
import app.invite.ProfileSummaryViewModel
import app.invite.RuleOverviewViewModel
import app.invite.ViewModelFactory as RuleOverviewViewModelFactory
import app.navbar.SubscriptionStatusCard
import app.plan.status.ActiveState
import storage.PreferenceStore
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.settings.DialogStateAction
import app.util.DateUtils
import app.viewmodel.ViewModelFactory
import com.melmenix.resid.android.MyApplication

/**
 * All screen state is held in this one function so that one sheet can open another. Leaving the
 * screen goes through the four callbacks, except the last row, which acts on the activity
 * directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileContent(
    onEditClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onInviteClick: () -> Unit,
    onMessageClick: (String?) -> Unit,
) {
    // Back presses are consumed on this screen
    BackHandler { }
    // LocalActivity.current is nullable, so the last row's handler uses a safe call and does
    // nothing when no activity is found.
    val activity = LocalActivity.current
    // These holders and repositories are created again on every recomposition, but viewModel()
    // calls a factory only when the current ViewModelStoreOwner has no ViewModel of that class
    // yet. Later instances built here are therefore never used.
    val db = CommonUtils.db
    val profileFlowHolder =
        ProfileFlowHolder(db.profileDao())
    val profileSummaryViewModel: ProfileSummaryViewModel =
        viewModel(factory = ViewModelFactory(profileFlowHolder))
    // profileState is null until the summary emits, and the name and phone fall back to empty
    // strings until then.
    val profileState by profileSummaryViewModel.summaryState.collectAsState()
    val profileRepository = RuleRepository(db.ruleDao())
    val userSubscriptionsHolder = db.subscriptionDao()
    val userSubscriptionDaoHolder = db.userSubscriptionDao()
    val holder = ConfigSnapshotStore(db.configSnapshotDao())
    // One SubscriptionRepository combines both subscription DAOs with the rule repository, and the
    // overview ViewModel below gets that same rule repository again, next to the config snapshot
    // store.
    val subscriptionRepository = SubscriptionRepository(userSubscriptionsHolder, userSubscriptionDaoHolder, profileRepository)
    val userProfileViewModel: RuleOverviewViewModel = viewModel(factory = RuleOverviewViewModelFactory(subscriptionRepository, holder, profileRepository))
    val listener = db.faqDao()
    // FaqViewModel is built from the FAQ DAO and this number; it shares its class key
    // with no other ViewModel here.
    val faqViewModel: FaqViewModel = viewModel(factory = ViewModelFactory(listener, 2))
    // Holds the list the FAQ sheet draws. It is filled by loadFaqs, which the effect below calls
    // each time that sheet opens.
    val faqItems by faqViewModel.faqs.collectAsState()

    // State to track scroll position
    val scrollState = rememberScrollState()
    val detailScrollState = rememberScrollState()

    // State for each section's ModalBottomSheet
    val currencySheetState = rememberModalBottomSheetState()
    val editSheetState = rememberModalBottomSheetState()
    val detailSheetState = rememberModalBottomSheetState()
    var showEditSheet by remember { mutableStateOf(false) }
    // Kept as MutableState objects, not only as delegated vars, because the about sheet hands the
    // objects themselves to DialogStateAction so a click handler can write them.
    val showDetailSheetState = remember { mutableStateOf(false) }
    var showDetailSheet by showDetailSheetState
    // A blank subtitle means no about option has been chosen, and a non-blank one switches the
    // detail sheet to PolicySheetContent. Nothing here clears it when sheets close, so a chosen
    // title stays for the rest of the screen's life.
    val currentSubTitleState = remember { mutableStateOf("") }
    var currentSubTitle by currentSubTitleState
    val privacySheetState = rememberModalBottomSheetState()
    val policySheetState = rememberModalBottomSheetState()
    var showPrivacySheet by remember { mutableStateOf(false) }
    var showPolicySheet by remember { mutableStateOf(false) }
    // Map to track expanded states of FAQ items
    val expandedStates = remember { mutableStateMapOf<Int, Boolean>() }

    // The effect restarts whenever the flag changes but loads only when it becomes true. Every
    // opening of the FAQ sheet reloads the list, and closing it does nothing.
    LaunchedEffect(key1 = showPolicySheet) {
        if (showPolicySheet)
            faqViewModel.loadFaqs()
    }
    val context = LocalContext.current
    // Remembered so the store is built once, not on every recomposition.
    val preferenceStore = remember { PreferenceStore(context) }
    val showCurrencySheet = remember { mutableStateOf(false) }
    // The default applies only when the key is absent. The Elvis covers the nullable return type
    // of getString. The value is read once, and after that this state holds the user's choice.
    val selectedCurrency = remember { mutableStateOf(preferenceStore.prefs.getString(preferenceStore.currencyKey, "ریال") ?: "ریال") }
    val showLogDialog = remember { mutableStateOf(false) }

    // Modifier order matters here. clip comes before background so the fill gets rounded top
    // corners, and padding comes before verticalScroll so the inset stays fixed while the content
    // scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(
                Color(0xFFF9F9F9)
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // بخش کاربر
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // آواتار پروفایل
            Icon(
                imageVector = ProfileIcon.profile,
                contentDescription = null,
                tint = AppColors.accent,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Top)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // اطلاعات کاربر
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // Empty while profileState is null, so the row keeps its layout before data
                // arrives.
                Text(
                    text = profileState?.fullName.orEmpty(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.fontFamily,
                    color = Color.Black,
                    textAlign = TextAlign.Right
                )
                Spacer(modifier = Modifier.height(8.dp))
                // formatPhone receives an empty string when there is no profile yet.
                Text(
                    text = DateUtils.formatPhone(profileState?.phoneNumber.orEmpty()),
                    fontSize = 14.sp,
                    color = Color(0xFF626572),
                    textAlign = TextAlign.Right,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily
                )
            }
            // آیکون ویرایش
            Icon(
                imageVector = EditIcon.edit,
                contentDescription = "ویرایش",
                tint = Color(0xFFAFB1BA),
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(24.dp)
                .clickable { onEditClick() }
            )

        }

        // جداکنده
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            thickness = 1.dp,
            color = Color(0xFFD5D9E2)
        )

        // بخش اشتراک
        val subscriptionState by userProfileViewModel.overviewState
            .collectAsState()
        // The card is drawn only for states other than ActiveState. An active subscriber sees just
        // the spacer below it.
        if (subscriptionState !is ActiveState) SubscriptionStatusCard(
            state = subscriptionState,
            onActionClick = { onSubscriptionClick() },
            hasAction = true,
        )
        Spacer(modifier = Modifier.height(24.dp))

        // عنوان تنظیمات
        Text(
            text = "تنظیمات",
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
            color = Color(0xFF4B4D58),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        // نمایش واحد پولی
        ProfileMenuItem(
            icon = MoneyIcon.money,
            title = "نمایش واحد پول",
            subtitle = preferenceStore.prefs.getString(preferenceStore.currencyKey, "ریال") ?: "ریال",
            onArrowClick = { showCurrencySheet.value = true }
        )
        // The currency row above reads its subtitle straight from preferences on each
        // recomposition, not from selectedCurrency. Closing the currency sheet writes
        // showCurrencySheet, which this scope reads, so the row then picks up the new stored
        // value.
        Spacer(modifier = Modifier.height(24.dp))

        // عنوان عمومی
        Text(
            text = "عمومی",
            fontWeight = FontWeight.Bold
        )

        // گزینه‌های عمومی
        ProfileMenuItem(
            enabled = true,
            icon = MessageQuestionIcon.messageQuestion,
            title = "پشتیبانی",
            subtitle = "سوالات متداول، چت آنلاین",
            onArrowClick = { showPrivacySheet = true }
        )
        // The row is enabled only while ressidId is non-null, and the id is read again at click
        // time. The callback gets the full feedback address with the id added as a query value,
        // unlike the chat row, which passes null.
        ProfileMenuItem(
            enabled = profileState?.ressidId != null,
            icon = MessageTextIcon.messageText,
            title = "پیشنهاد ایده، ثبت نظر و مشکل فنی",
            subtitle = "به ما کمک کنید بهتر و بهتر شویم",
            onArrowClick = { onMessageClick("https://comments.example/app-comments/?ressid_id=" + profileState?.ressidId) }
        )

        // گزینه دعوت دوستان
        ProfileMenuItem(
            enabled = true,
            icon = InvitationsIcon.Invitations,
            title = "۱۴ روز اشتراک طلایی رایگان",
            subtitle = "با دعوت از دیگران، 14 روز رایگان برای شما و دعوت‌شدگان",
            onArrowClick = { onInviteClick() }
        )
        // Although its flag is named showEditSheet, this row opens the about sheet with the app
        // description and the two policy options, not a profile editor.
        ProfileMenuItem(
            enabled = true,
            icon = LogoIcon.Logo,
            title = "درباره رسید",
            subtitle = "قوانین و شرایط، درباره‌ما",
            onArrowClick = { showEditSheet = true }
        )

        // Opens the log viewer dialog at the end of this function.
        ProfileMenuItem(
            enabled = true,
            icon = MessageTextIcon.messageText,
            title = "ارسال گزارش خطا",
            subtitle = "مشاهده و اشتراک‌گذاری لاگ‌های سیستم",
            onArrowClick = { showLogDialog.value = true }
        )
        // The handler only calls finish() on the activity. With a null activity the safe call
        // makes it a no-op.
        ProfileMenuItem(
            enabled = true,
            title = "خروج از حساب کاربری",
            subtitle = "v1.1.5 (40)",
            onArrowClick = { activity?.finish() },
            icon = LoginIcon.login,
        )
    }

    // Each sheet is in composition only while its flag is true. Every dismiss path (swipe, scrim
    // tap, back) goes through onDismissRequest, which clears the flag.
    if (showCurrencySheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showCurrencySheet.value = false },
            sheetState = currencySheetState,
            containerColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.4f),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .padding(horizontal = 32.dp)
            ) {

                // A short, thick, rounded divider drawn as the sheet's drag handle. The same block
                // repeats in the other sheets.
                HorizontalDivider(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .align(Alignment.CenterHorizontally),
                    thickness = 2.dp,
                    color = Color(0xFF385D98),
                )
                Text(
                    text = "انتخاب واحد پول",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(50.dp))

                // لیست گزینه‌ها
                val currencies = listOf("ریال", "تومان")


                // نمایش لیست گزینه‌ها
                currencies.forEach { currency ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selecting a currency updates the state, so the checked radio moves at
                        // once, and apply() writes the preference asynchronously. Clearing the
                        // flag then removes the sheet from composition rather than animating it
                        // out through currencySheetState. The colors are passed positionally as
                        // selected, unselected, disabled selected and disabled unselected.
                        RadioButton(
                            selected = selectedCurrency.value == currency,
                            modifier = Modifier.semantics { contentDescription = currency },
                            onClick = {
                                selectedCurrency.value = currency
                                preferenceStore.prefs.edit().putString(preferenceStore.currencyKey, currency).apply()
                                showCurrencySheet.value = false
                            },
                            colors = androidx.compose.material3.RadioButtonColors(
                                Color(0xFF385D98),
                                Color(0xFF385D98),
                                Color.Gray,
                                Color.DarkGray,

                                )
                        )
                        // Only the radio button takes clicks; tapping the label selects nothing.
                        Text(
                            text = currency,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        }
    }

    // The about sheet. Taps on its body open the detail sheet with whatever subtitle is current.
    if (showEditSheet) {
        ModalBottomSheet(
            onDismissRequest = { showEditSheet = false },
            sheetState = editSheetState,
            containerColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.4f),
        ) {
            // The outer 8dp padding lies outside the clickable area and the inner 16dp inside it.
            // Both interactionSource and indication are null, so there is no ripple. The option
            // texts below have their own clickable, so a tap on an option goes to its handler, not
            // to this one.
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(
                        interactionSource = null,
                        indication = null
                    ) { showDetailSheet = true }
                    .padding(16.dp)
            ) {
                // Shows the fallback title while currentSubTitle is blank. Once that state holds a
                // non-blank value, the title shows that value instead, including when the sheet is
                // opened later.
                Text(
                    text = currentSubTitle.ifBlank { "درباره رسید" },
                    fontSize = 16.sp,
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(
                    "بدون شک و کمترین خطا هزینه‌هایت را دنبال کن؛ راهکار مطمئن برای کنترل مالی روزانه.",
                    modifier = Modifier.padding(16.dp),
                    fontSize = 16.sp
                )
                // Each option sets the detail sheet's title and opens it, which then shows that text.
                @Suppress("UNCHECKED_CAST")
                listOf("قوانین و شرایط، سیاست حفظ حریم خصوصی" to 2, "درباره ما" to 3).forEach { (option, kind) ->
                    Text(
                        text = option,
                        fontSize = 16.sp,
                        color = Color(0xFF385D98),
                        modifier = Modifier.fillMaxWidth().clickable(onClick = DialogStateAction(
                            currentSubTitleState as MutableState<Any>, showDetailSheetState as MutableState<Any>, kind)).padding(16.dp),
                    )
                }
                // The credit line is plain text, while the body and option taps are handled by the
                // clickables above.
                Text(
                    text = "طراحی شده توسط گروه نمونه",
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // The detail sheet opened from the about sheet. Which body it shows is decided only by whether
    // currentSubTitle is blank.
    if (showDetailSheet) {
        ModalBottomSheet(
            onDismissRequest = { showDetailSheet = false },
            sheetState = detailSheetState,
            containerColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.4f),
        ) {
            // detailScrollState is remembered in ProfileContent rather than inside the sheet, so
            // the scroll position is kept when this sheet closes and reopens. An about option's
            // title shows its text (PolicySheetContent); without one, the newsletter shows.
            if (currentSubTitle.isNotBlank()) with(PolicySheetContent(detailScrollState, context, currentSubTitleState)) { Content() }
            else Column(
                modifier = Modifier
                    .fillMaxWidth()

                    .padding(4.dp)
                    .verticalScroll(
                        detailScrollState
                    )
                    .padding(horizontal = 32.dp)
            ) {
                // Drag handle for the newsletter body, which scrolls with the same
                // detailScrollState as the PolicySheetContent branch.
                HorizontalDivider(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .align(Alignment.CenterHorizontally),
                    thickness = 2.dp,
                    color = Color(0xFF385D98),
                )
                // In this branch currentSubTitle is always blank, so the newsletter title is the
                // text that shows.
                Text(
                    text = currentSubTitle.ifBlank { "خبرنامه" },
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
                // The four newsletter paragraphs are drawn in this order, one per call.
                NewsletterParagraph("با عضویت در خبرنامه رسید موبایلی، جدیدترین اطلاع‌رسانی‌ها، نکات کاربردی و پیشنهادهای ویژه به‌صورت هفتگی از طریق ایمیل برای شما ارسال خواهد شد.")
                NewsletterParagraph("*توجه داشته باشید که در صورتی که ایمیل را در پروفایل خود وارد نکرده باشید، امکان تکمیل فرم عضویت در خبرنامه را نخواهید داشت.")
                NewsletterParagraph("این خبرنامه علاوه بر معرفی ویژگی‌های تازه برنامه، شامل مطالب بهداشت مالی، نمونه گزارش‌های هزینه، مقایسه‌های تمیز و کاربردی و موضوعاتی خواهد بود که به مدیریت بهتر پول، پس‌انداز و برنامه‌ریزی مالی کمک می‌کند.")
                NewsletterParagraph("در صورتی که مایل به دریافت این خبرنامه نیستید، کافی است از پروفایل خود خارج شوید و در مرحله ورود به برنامه، از صفحه شروع، گزینه یادگیری تنظیمات مالی را فعال کرده و ایمیل یا نام کاربری خود را وارد نمایید؛ سپس در صفحه پروفایل، مجدداً گزینه خبرنامه را فعال کنید تا فرم مربوطه برای شما فعال شود.")
            }
        }
    }

    // شیت پشتیبانی
    if (showPrivacySheet) {
        // The support sheet, holding two rows: FAQ and online chat.
        ModalBottomSheet(
            onDismissRequest = { showPrivacySheet = false },
            sheetState = privacySheetState,
            containerColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.4f),
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
            ) {
                HorizontalDivider(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .align(Alignment.CenterHorizontally),
                    thickness = 2.dp,
                    color = Color(0xFF385D98),
                )
                Text(
                    text = "پشتیبانی",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
                // Sets the FAQ flag without clearing showPrivacySheet. The FAQ sheet therefore
                // opens over the support sheet, and dismissing it returns to support. Setting the
                // flag also starts the LaunchedEffect that reloads the questions.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clickable {
                            showPolicySheet = true
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = MessageQuestionIcon.messageQuestion,
                        contentDescription = null, // Decorative icon
                        tint = Color(0xFF385D98),
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "سوالات متداول",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Justify
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clickable {
                            // Passes null, which lets the callback tell online chat apart from the
                            // feedback row's address.
                            onMessageClick(null)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = MessageTextIcon.messageText,
                        contentDescription = null, // Decorative icon
                        tint = Color(0xFF385D98),
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "چت آنلاین",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Justify
                    )
                }
            }
        }
    }

    // شیت سوالات متداول
    if (showPolicySheet) {
        // The FAQ sheet, which draws faqItems as collapsible question and answer pairs.
        ModalBottomSheet(
            onDismissRequest = { showPolicySheet = false },
            sheetState = policySheetState,
            containerColor = Color.White,
            scrimColor = Color.Black.copy(alpha = 0.4f),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
            ) {
                HorizontalDivider(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .align(Alignment.CenterHorizontally),
                    thickness = 2.dp,
                    color = Color(0xFF385D98),
                )
                Text(
                    text = "پاسخ به سوالات متداول",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .align(Alignment.CenterHorizontally)
                )
                // Expansion is stored by index. For example, tapping the first question stores 0
                // to true. If a reload returns the list in a different order, whatever question
                // lands at index 0 opens expanded.
                faqItems.forEachIndexed { index, (question, answer) ->
                    val isExpanded = expandedStates.getOrPut(index) { false }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                // Toggles from the isExpanded value captured in this composition.
                                // The write to the state map recomposes the item with the new
                                // value.
                                expandedStates[index] = !isExpanded
                            }
                            .padding(8.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = question,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 20.sp,
                                textAlign = TextAlign.End,
                                modifier = Modifier.weight(1f)
                            )
                            // The arrow and its content description both follow isExpanded: an up
                            // arrow with "Collapse answer" when open, a down arrow with "Expand
                            // answer" when closed.
                            Icon(
                                imageVector = if (isExpanded) UpArrowIcon.upArrow else DownArrowIcon.downArrow,
                                contentDescription = if (isExpanded) "Collapse answer" else "Expand answer",
                                tint = Color(0xFF6F7581),
                                modifier = Modifier.size(24.dp)
                            )
                        }
                        // The answer grows and fades in on expand and shrinks and fades out on
                        // collapse, so the question row above stays in place.
                        AnimatedVisibility(
                            visible = isExpanded,
                            enter = expandVertically() + fadeIn(),
                            exit = shrinkVertically() + fadeOut()
                        ) {
                            Text(
                                text = answer,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 22.sp,
                                color = Color(0xFF6F7581),
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }

    // Log viewer dialog. The logger is looked up only while the dialog is shown.
    if (showLogDialog.value) {
        // The cast throws ClassCastException if the application context is not a MyApplication.
        val fileLogger = (context.applicationContext as MyApplication).container.fileLogger
        // Taps outside do not close the dialog. The dialog still closes on back (the default) or
        // through LogViewerScreen's onDismiss. With usePlatformDefaultWidth false the content can
        // span the full window width.
        Dialog(
            onDismissRequest = { showLogDialog.value = false },
            properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            // The scope lives as long as the dialog content, so work LogViewerScreen launches in
            // it is cancelled when the dialog leaves composition.
            val coroutineScope = rememberCoroutineScope()
            LogViewerScreen(
                fileLogger = fileLogger,
                coroutineScope = coroutineScope,
                onDismiss = { showLogDialog.value = false }
            )
        }
    }
}
/**
 * One settings row: a tinted icon, a title over a subtitle, and a trailing arrow. The whole row is
 * the tap target.
 */
@Composable
fun ProfileMenuItem(
    enabled: Boolean = true,
    icon: ImageVector,
    title: String,
    subtitle: String,
    onArrowClick: () -> Unit
) {
    // alpha dims a disabled row to half opacity, and clickable(enabled = false) drops its taps.
    // Because padding comes before clickable, the 12dp vertical padding lies outside the touch and
    // ripple area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.5f)
            .padding(vertical = 12.dp)
            .clickable(
                enabled = enabled,
                onClick = { onArrowClick() }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // متن و آیکون
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // آیکون
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = Color(0xFF50C7A8),
                modifier = Modifier.size(32.dp)
            )

            // The inner row has weight 1f and takes the width left after the trailing arrow, which
            // SpaceBetween pushes to the far end.
            Spacer(modifier = Modifier.width(6.dp))

            // عنوان و زیرعنوان
            Column {
                // Each text's fixed height equals its lineHeight (24dp and 18dp), so each text
                // gets a box one line tall.
                Text(
                    text = title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily,
                    color = Color(0xFF4B4D58),
                    textAlign = TextAlign.Right,
                    lineHeight = 24.sp,
                    modifier = Modifier.height(24.dp)
                )
                Text(
                    text = subtitle,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.fontFamily,
                    color = Color(0xFF9497A4),
                    textAlign = TextAlign.Right,
                    lineHeight = 18.sp,
                    modifier = Modifier.height(18.dp)
                )
            }
        }

        // آیکون پیکان
            Icon(
                imageVector = ArrowLeftIcon.arrowLeft,
                contentDescription = null,
                tint = Color.Gray,
                modifier = Modifier.size(18.dp)
            )

    }
}

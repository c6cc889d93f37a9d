/*
 * Builds the Compose screens where a user picks a role and a service. These are role cards that
 * expand to list services, a bottom sheet describing one role, a role-selection card whose content
 * follows a shared index, and a flat list of service cards. Taps on service rows and service cards
 * pass that service's kind to the caller's onActionClick, so these composables hold no navigation
 * of their own. Expansion state is owned by the parent and passed down: RoleList keeps one
 * nullable expanded id, so at most one card is open, and RoleBottomSheet keeps the remembered
 * group and the selected role that decides whether the sheet shows.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.roleSelectionItems
import organization.AdleIranKind
import organization.AppointmentKind
import organization.BankKind
import organization.BillKind
import organization.DoctorNextKind
import organization.GovernmentKind
import organization.HomeScreen
import organization.JarimeKhodroKind
import organization.KadamatDarmaniKind
import organization.MobileOperatorKind
import organization.ProfileScreen
import organization.SejamKind
import organization.ShahrzadCityKind
import icons.CarIcon
import icons.CardTickIcon
import app.ui.icons.ICCalculatorIcon
import app.ui.icons.ICDoctorIcon
import app.ui.icons.ICProfile2UserIcon
import app.ui.icons.ICProfileIcon
import app.theme.AppTypography
import app.theme.AppTheme.ThemedContent
import app.compose.Casts.unsafeCast
import androidx.compose.foundation.layout.ColumnScope

/**
 * highlightColor is the scaffold background in RoleScaffold, and mutedColor is the body text
 * colour in RoleDescription.
 */
val highlightColor = Color(0xFFF8F9FA)
val mutedColor = Color(0xFF5F6368)
val subItemTextColor = Color(0xFF202124)

/** The role and service picker's composables. */
object RoleComposables {
    /** Read by the lambdas that only load this holder. */
    val flags = 0

    /** The manual-sender card's first example. */
    val initialIndex = 0

// Draws one role as a card with a header row of icon, title and a summary of service titles, plus
// one clickable row per service only while isExpanded is true. The card keeps no expanded flag of
// its own. Tapping the header calls onToggleExpand with item.id, and the parent decides the next
// isExpanded, so the open state lives outside the lazy list item and survives recomposition and
// scrolling.
@Composable
fun RoleCard(
    item: RoleData,
    isExpanded: Boolean,
    onToggleExpand: (Int) -> Unit,
    onActionClick: ScreenActionLambda
) {
    // Animates the arrow between 0 and -90 degrees instead of snapping, so flipping isExpanded
    // turns the left-pointing arrow a quarter turn over several frames. The label only names the
    // animation for tooling.
    val rotationAngle by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (isExpanded) -90f else 0f,
        label = "rotation"
    )

    // Service titles are joined with an Arabic comma, so titles A and B give "A، B". An empty
    // serviceList yields an empty string, and the next line then shows the prefix alone with no
    // trailing space.
    val subItemsText = item.serviceList.joinToString("، ") { it.title }
    val displayText = if (subItemsText.isEmpty()) "شامل خدمات:" else "شامل خدمات: $subItemsText"

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFD5D9E2))
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The whole header row is the toggle target. clickable comes before padding, so the
            // 16dp padding lies inside the touch area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onToggleExpand(item.id) }
                    .padding(all = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = item.iconRes,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                // weight(1f) gives the text column all the width left after the two fixed 24dp
                // icons, which pushes the arrow to the row's end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.title,
                        color = Color(0xFF404F59),
                        fontSize = 14.sp
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = displayText,
                        fontSize = 12.sp,
                        color = Color(0xFF404F59)
                    )
                }

                // The rotation is applied in graphicsLayer, so a change in rotationAngle redraws
                // the icon without affecting layout.
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowLeft,
                    contentDescription = null,
                    tint = Color(0xFF404F59),
                    modifier = Modifier
                        .size(24.dp)
                        .graphicsLayer { rotationZ = rotationAngle }
                )
            }

            // Service rows are composed only while the card is expanded. Each row sends its own
            // kind, so the same kind can be fired from several role cards when a service is listed
            // under more than one role.
            if (isExpanded) {
                item.serviceList.forEach { subItem ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onActionClick(subItem.kind) }
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = subItem.title,
                            fontSize = 14.sp,
                            color = Color(0xFF404F59)
                        )
                    }
                }
            }
        }
    }
}

// Hosts the role scaffold and, over it, a modal sheet describing the selected role. selectedRole
// starts at NONE, so no sheet shows until another role is written into it. That state, together
// with the coroutine scope and the sheet state, is handed to the MultiActionLambda2 given to
// RoleScaffold as onDismiss. expandFirstGroupState starts at SERVICE_BASED and is replaced by
// whatever group RoleScaffold reports through onToggleExpand.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoleBottomSheet(onActionClick: ScreenActionLambda) {
    var expandFirstGroupState by remember { mutableStateOf(RoleGroup.SERVICE_BASED) }
    val selectedRole = remember { mutableStateOf<UserRole?>(UserRole.NONE) }

    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    ThemedContent {
        // The sheet shows the description of the role picked, over the picker. Dismissing it
        // clears the role and leaves the remembered group untouched.
        if (selectedRole.value != UserRole.NONE) {
            ModalBottomSheet(
                onDismissRequest = { selectedRole.value = UserRole.NONE },
                sheetState = sheetState,
                containerColor = Color.White
            ) {
                // The state is typed nullable, so the elvis operator falls back to NONE if null is
                // ever stored, and RoleDescription then shows its not-selected texts.
                RoleDescription(selectedRole.value ?: UserRole.NONE)
            }
        }
        RoleScaffold(
            selectedRole = expandFirstGroupState,
            onToggleExpand = { expandFirstGroupState = it },
            onActionClick = onActionClick,
            onDismiss = MultiActionLambda2(scope, selectedRole, sheetState, 1)
        )
    }
}

// Picks a title and a body for the role from two exhaustive when expressions over UserRole, so
// adding an enum value will not compile until both get a branch. NONE has its own prompt texts.
// The full-width button below uses SheetFooterContent as its label.
@Composable
fun RoleDescription(role: UserRole) {
    val title = when (role) {
        UserRole.OWNERS -> "اطلاعات مدیران و حسابداران"
        UserRole.VETERINARY -> "اطلاعات پزشکان"
        UserRole.LOGISTICS -> "اطلاعات رانندگان"
        UserRole.FAMILY -> "اطلاعات خانواده"
        UserRole.SELLER -> "اطلاعات فروشندگان"
        UserRole.NONE -> "انتخاب نشده"
    }

    val bodyText = when (role) {
        UserRole.OWNERS -> "این نقش شامل خدماتی است که برای مدیران مالی و حسابداران پرتکرار هستند. مانند سامانه مودیان و خدمات بانکی."
        UserRole.VETERINARY -> "این نقش شامل خدمات مربوط به نسخه\u200cنویسی الکترونیکی و سامانه\u200cهای درمانی است."
        UserRole.LOGISTICS -> "این نقش شامل خدمات مرتبط با شغل رانندگی و حمل و نقل می\u200cباشد."
        UserRole.FAMILY -> "این نقش خدمات عمومی و روزمره برای افراد خانواده مانند شارژ و قبوض را دربرمی\u200cگیرد."
        UserRole.SELLER -> "این نقش مربوط به فروشندگان و خدمات تجاری پرکاربرد آنها است."
        UserRole.NONE -> "لطفاً برای مشاهده جزئیات، یک نقش را انتخاب کنید."
    }

    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // align is available because the Text sits in a Column. Only the title is centred; the
        // body keeps the column's start alignment.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            fontFamily = AppTypography.fontFamily
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = bodyText,
            color = mutedColor,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = AppTypography.fontFamily
        )
        
        Spacer(modifier = Modifier.height(24.dp))
        
        Button(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4A90E2))
        ) {
            SheetFooterContent()
        }
    }
}

// Shows the fixed role catalogue as a lazy list of RoleCard items, with expandedRoleIdState
// deciding which single card is open. The catalogue is built inside remember, so it is created
// once per entry into the composition and not on each recomposition.
@Composable
fun RoleList(
    expandedRoleIdState: MutableState<Int?>,
    onActionClick: ScreenActionLambda,
    onToggleExpand: MultiActionLambda2
) {
    // Role ids 1 to 6 are distinct and serve both as lazy-list keys and as the values stored in
    // expandedRoleIdState. A repeated id would make two cards open together and would break the
    // key uniqueness that LazyColumn requires.
    val roleList = remember {
        val facilityList = listOf(
            SubItemData("سامانه مودیان", HomeScreen),
            SubItemData("تامین اجتماعی", ProfileScreen),
            SubItemData("بانک (پیامک های واریز و برداشت)", BankKind),
            SubItemData("عدل ایران", AdleIranKind),
            SubItemData("قبض", BillKind),
            SubItemData("شارژ، قبض و اینترنت موبایل", MobileOperatorKind)
        )
        // The first role reuses facilityList while the others build their own lists, so kinds such
        // as BankKind appear under several roles.
        listOf(
            RoleData(
                id = 1,
                title = "مدیران و حسابداران",
                iconRes = ICCalculatorIcon.image,
                serviceList = facilityList,
                isInitiallyExpanded = true
            ),
            RoleData(
                2,
                "پزشکان",
                ICDoctorIcon.image,
                listOf(
                    SubItemData("بانک (پیامک های واریز و برداشت)", BankKind),
                    SubItemData("نسخ خدمات درمانی", KadamatDarmaniKind),
                    SubItemData("تامین اجتماعی", ProfileScreen),
                    SubItemData("دکتر نکست", DoctorNextKind),
                    SubItemData("نوبت دات ای آر", AppointmentKind)
                ),
                false
            ),
            RoleData(3, "مالکین", ICProfileIcon.image, listOf(SubItemData("قبض", BillKind)), false),
            RoleData(
                4,
                "رانندگان",
                CarIcon.carImage,
                listOf(
                    SubItemData("بانک (پیامک های واریز و برداشت)", BankKind),
                    SubItemData("شهرزاد سیتی", ShahrzadCityKind)
                ),
                false
            ),
            RoleData(
                5,
                "خانواده",
                ICProfile2UserIcon.image,
                listOf(
                    SubItemData("قبض", BillKind),
                    SubItemData("شارژ، قبض و اینترنت موبایل", MobileOperatorKind),
                    SubItemData("بانک (پیامک های واریز و برداشت)", BankKind),
                    SubItemData("شهرزاد سیتی", ShahrzadCityKind)
                ),
                false
            ),
            RoleData(
                6,
                "فروشندگان",
                CardTickIcon.cardTickImage,
                listOf(SubItemData("بانک (پیامک های واریز و برداشت)", BankKind)),
                false
            )
        )
    }

    Spacer(modifier = Modifier.height(8.dp))

    LazyColumn(
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Tapping the open card stores null and closes it, and tapping any other card stores its
        // id, which also closes the previous one. For example, with card 2 open, tapping 2 gives
        // null and tapping 4 gives 4.
        items(roleList, key = { it.id }) { roleData ->
            RoleCard(
                item = roleData,
                isExpanded = expandedRoleIdState.value == roleData.id,
                onToggleExpand = { clickedId ->
                    expandedRoleIdState.value = if (expandedRoleIdState.value == clickedId) null else clickedId
                },
                onActionClick = onActionClick
            )
        }
    }
}

// A clickable card whose content follows currentIndex over roleSelectionItems. The launched effect
// is keyed on roles, and remember keeps that list instance across recompositions, so the effect
// starts once on entry and is not restarted by recomposition. A tap anywhere on the card calls
// onActionClick, and its return value is ignored.
@Composable
fun RoleSelectionCard(onActionClick: () -> Any?) {
    val roles = remember { roleSelectionItems }
    // The index starts at 0. The same state object is handed to CarouselAdvanceCoroutine and to
    // FilterCardContent, so both work on one value.
    val currentIndex = remember { mutableIntStateOf(0) }
    
    LaunchedEffect(roles, block = CarouselAdvanceCoroutine(roles, currentIndex))
    
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onActionClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, Color(0xFFD5D9E2))
    ) {
        // with makes the FilterCardContent built from the same roles and index the receiver, and
        // its Content is drawn inside the card.
        with(FilterCardContent(roles, currentIndex)) { Content() }
    }
}

// Wraps FilterTabLayout in a Scaffold with the highlight background and forwards the role group,
// the action callback and onDismiss. activeRoleId is seeded with the id of the first tabTitles
// entry flagged isInitiallyExpanded. Here that is the single entry with id 1, so the state starts
// at 1; it would start at null if no entry were flagged.
@Composable
fun RoleScaffold(
    selectedRole: RoleGroup,
    onToggleExpand: (RoleGroup) -> Unit,
    onActionClick: ScreenActionLambda,
    onDismiss: MultiActionLambda2
) {
    val tabTitles = remember {
        listOf(
            RoleData(
                id = 1,
                title = "مدیران و حسابداران",
                iconRes = Icons.Outlined.Info,
                serviceList = emptyList(),
                isInitiallyExpanded = true
            )
        )
    }

    val activeRoleId = remember {
        mutableStateOf(tabTitles.firstOrNull { it.isInitiallyExpanded }?.id)
    }

    // The scaffold's content padding is passed on as paddingValues so FilterTabLayout can apply it
    // to its own content.
    Scaffold(
        containerColor = highlightColor,
        content = {
            FilterTabLayout(
                paddingValues = it,
                accountRole = selectedRole,
                selectedTab = activeRoleId,
                viewModel = onActionClick,
                callbacks = onDismiss
            )
        }
    )
}

// A service card that is clickable only when item.kind is non-null; with a null kind the card
// stays visible but ignores taps. The let inside the click lambda checks kind again because it is
// read anew there, and it passes only a non-null kind to onActionClick.
@Composable
fun ItemCard(item: ServiceItem, onActionClick: ScreenActionLambda) {
    val canExecute = item.kind != null

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = canExecute) { item.kind?.let { onActionClick(it) } },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, Color(0xFFD5D9E2))
    ) {
        // CardItemContent(item) is cast to a composable ColumnScope lambda and invoked with this
        // card's scope as receiver, so the item's content is laid out in the card's column.
        unsafeCast<@Composable ColumnScope.() -> Unit>(CardItemContent(item))(this)
    }
}

// Lists every service as an ItemCard after a leading item built from StateContent. The services
// list is not remembered, so it is rebuilt on each recomposition. items is called without a key,
// so cards are tracked by position, and reordering the list moves cards between slots.
@Composable
fun ItemList(onActionClick: ScreenActionLambda) {
    // Each ServiceItem takes a numeric first argument, a title and a kind. Every entry here has a
    // non-null kind, so every card built from this list is clickable.
    val services = listOf(
        ServiceItem(2131165345, "بانک (پیامک های واریز و برداشت)", BankKind),
        ServiceItem(2131165355, "سامانه مودیان", HomeScreen),
        ServiceItem(2131165356, "قبض", BillKind),
        ServiceItem(2131165400, "شارژ", MobileOperatorKind),
        ServiceItem(2131165362, "شهرزاد سیتی", ShahrzadCityKind),
        ServiceItem(2131165352, "دکتر نکست", DoctorNextKind),
        ServiceItem(2131165363, "تامین اجتماعی", ProfileScreen),
        ServiceItem(2131165348, " نسخ خدمات درمانی", KadamatDarmaniKind),
        ServiceItem(2131165358, "نوبت دات ای آر", AppointmentKind),
        ServiceItem(2131165344, "عدل ایران", AdleIranKind),
        ServiceItem(2131165349, "جریمه خودرو", JarimeKhodroKind),
        ServiceItem(2131165351, "دولت من", GovernmentKind),
        ServiceItem(2131165360, "سجام", SejamKind)
    )
    
    LazyColumn(
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The manual-sender card comes first (StateContent kind 0 is its list item).
        item(content = unsafeCast(StateContent(onActionClick, 0)))
        // Cards follow the order of services and come after the leading item.
        items(services) { serviceItem ->
            ItemCard(item = serviceItem, onActionClick = onActionClick)
        }
    }
}
}

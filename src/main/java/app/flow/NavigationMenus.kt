/*
 * Chooses the step sequence for the add-rule flow from an OrganizationKind and returns it as an
 * AddRuleFlowConfig. Each config holds the ordered steps, one StepItem (icon and label) per step,
 * a map from each step to the step before it, and the step to start on. menuFor tests the kind
 * against a fixed chain of cases, then the supportedScreens set, and sends every unmatched kind to
 * defaultMenu. Every config is built fresh on each call; the only state kept between calls is the
 * profile icon stored on ProfileIcons by the ManualSenderKind branch. In every config the start
 * step is the first step and the only step missing from the back map.
 */
package app.flow

import app.navbar.StepItem
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.AddRuleTargetUserIcon
import icons.BankIcon
import icons.BankIcon2
import icons.ProfileIcons
import icons.SmsTrackingIcons
import icons.StickyNoteIcons
import icons.TimingIcons
import organization.AdleIranKind
import organization.AppointmentKind
import organization.BankKind
import organization.BillKind
import organization.ChatScreen
import organization.DashboardRole
import organization.DoctorNextKind
import organization.GovernmentKind
import organization.HomeScreen
import organization.JarimeKhodroKind
import organization.KadamatDarmaniKind
import organization.ManualSenderKind
import organization.MobileOperatorKind
import organization.OrganizationKind
import organization.ProfileScreen
import organization.SejamKind
import organization.ShahrzadCityKind

/**
 * Holds no state of its own; the only shared state it touches is ProfileIcons.cachedProfile, which
 * the ManualSenderKind branch of menuFor reads and writes.
 */
object NavigationMenus {

    /**
     * Kinds in this set get the three-step flow of InboxTab, FlowResultKey and FlowResultDefault.
     * menuFor checks membership only after its DashboardRole, BankKind, MobileOperatorKind,
     * BillKind and ManualSenderKind branches, so adding one of those kinds here would change
     * nothing. A kind left out of the set falls through to defaultMenu.
     */
    val supportedScreens: Set<OrganizationKind> = setOf(
        HomeScreen,
        DoctorNextKind,
        ProfileScreen,
        ChatScreen,
        KadamatDarmaniKind,
        AdleIranKind,
        ShahrzadCityKind,
        JarimeKhodroKind,
        AppointmentKind,
        GovernmentKind,
        SejamKind
    )

    /**
     * Builds the five-step flow used for BankKind and for any kind that menuFor does not otherwise
     * match. New lists and a new map are created on every call.
     */
    fun defaultMenu(): AddRuleFlowConfig {
        // Order here is the forward order of the flow. stepItems below has the same count, five,
        // one entry per step.
        val steps = listOf(PaymentTab, TransferTab, InboxTab, FlowResultKey, FlowResultDefault)
        val stepItems = listOf(
            StepItem(BankIcon.bank, "تعیین بانک"),
            StepItem(SmsTrackingIcons.smsTracking, "نوع پیام ارسالی"),
            StepItem(AddRuleTargetUserIcon.addRuleTargetUserIcon, "تعیین گیرنده"),
            StepItem(TimingIcons.timing, "زمانبندی ارسال "),
            StepItem(StickyNoteIcons.stickyNote, "خلاصه اطلاعات"),
        )
        // Each key points to the step directly before it in steps, so going back from
        // FlowResultDefault walks FlowResultKey, InboxTab, TransferTab and then PaymentTab.
        // PaymentTab has no entry, so Map.get returns null for it and going back ends there.
        val backMap = mapOf(
            TransferTab to PaymentTab,
            InboxTab to TransferTab,
            FlowResultKey to InboxTab,
            FlowResultDefault to FlowResultKey
        )
        // startStep equals the first entry of steps. Changing one without the other would open the
        // flow on a step that is not first in its own order.
        return AddRuleFlowConfig(
            steps = steps,
            stepItems = stepItems,
            backMap = backMap,
            startStep = PaymentTab
        )
    }

    /**
     * Returns the flow config for the given kind. The cases are tried from top to bottom and the
     * first match wins; a kind that matches none of them gets defaultMenu. Example:
     * MobileOperatorKind gives steps InboxTab, ReportTab and FlowResultDefault, starting at
     * InboxTab, and going back from FlowResultDefault reaches ReportTab, then InboxTab, then no
     * entry.
     */
    fun menuFor(kind: OrganizationKind): AddRuleFlowConfig {
        // A when without a subject lets the == equality tests and the set-membership test share
        // one ordered chain.
        return when {
            // The same as defaultMenu with InboxTab removed: four steps, with FlowResultKey going
            // back straight to TransferTab across the removed step.
            kind == DashboardRole -> {
                // Four steps with four matching StepItems. The item list leaves out the
                // AddRuleTargetUserIcon entry that defaultMenu shows in the InboxTab position.
                val steps = listOf(PaymentTab, TransferTab, FlowResultKey, FlowResultDefault)
                val stepItems = listOf(
                    StepItem(BankIcon.bank, "تعیین بانک"),
                    StepItem(SmsTrackingIcons.smsTracking, "نوع پیام ارسالی"),
                    StepItem(TimingIcons.timing, "زمانبندی ارسال "),
                    StepItem(StickyNoteIcons.stickyNote, "خلاصه اطلاعات")
                )
                // FlowResultKey goes back to TransferTab because InboxTab is not in this flow.
                // Pointing it at InboxTab would send the user to a step outside steps.
                val backMap = mapOf(
                    TransferTab to PaymentTab,
                    FlowResultKey to TransferTab,
                    FlowResultDefault to FlowResultKey
                )
                AddRuleFlowConfig(
                    steps = steps,
                    stepItems = stepItems,
                    backMap = backMap,
                    startStep = PaymentTab
                )
            }
            // BankKind gets exactly the default five-step flow, the same result as the else
            // branch.
            kind == BankKind -> defaultMenu()
            // Starts at InboxTab rather than PaymentTab and uses ReportTab as the middle step.
            // There is no FlowResultKey step, so FlowResultDefault goes back to ReportTab.
            kind == MobileOperatorKind -> {
                val steps = listOf(InboxTab, ReportTab, FlowResultDefault)
                val stepItems = listOf(
                    StepItem(AddRuleTargetUserIcon.addRuleTargetUserIcon, "تعیین گیرنده"),
                    StepItem(BankIcon2.bankIcon, "تعیین اپراتور"),
                    StepItem(StickyNoteIcons.stickyNote, "خلاصه اطلاعات")
                )
                // Two entries for three steps; InboxTab, the start step, has no back target.
                val backMap = mapOf(
                    ReportTab to InboxTab,
                    FlowResultDefault to ReportTab
                )
                AddRuleFlowConfig(
                    steps = steps,
                    stepItems = stepItems,
                    backMap = backMap,
                    startStep = InboxTab
                )
            }
            // Same shape as the MobileOperatorKind branch, but with SettingsTab as the middle
            // step. Both branches use the BankIcon2 icon for that middle step, each with its own
            // label.
            kind == BillKind -> {
                // Three steps with three matching StepItems, starting at InboxTab.
                val steps = listOf(InboxTab, SettingsTab, FlowResultDefault)
                val stepItems = listOf(
                    StepItem(AddRuleTargetUserIcon.addRuleTargetUserIcon, "تعیین گیرنده"),
                    StepItem(BankIcon2.bankIcon, "نوع قبض"),
                    StepItem(StickyNoteIcons.stickyNote, "خلاصه اطلاعات")
                )
                val backMap = mapOf(
                    SettingsTab to InboxTab,
                    FlowResultDefault to SettingsTab
                )
                AddRuleFlowConfig(
                    steps = steps,
                    stepItems = stepItems,
                    backMap = backMap,
                    startStep = InboxTab
                )
            }
            // The only branch that starts at ContactsTab and the only one that builds its lists
            // with buildList and buildMap. Their results are read-only like those of listOf and
            // mapOf, and buildMap keeps insertion order just as mapOf does.
            kind == ManualSenderKind -> {
                // Four steps: ContactsTab first, then InboxTab, FlowResultKey and
                // FlowResultDefault, the same tail as the supportedScreens flow.
                val steps = buildList {
                    add(ContactsTab)
                    add(InboxTab)
                    add(FlowResultKey)
                    add(FlowResultDefault)
                }
                // The Elvis operator runs the builder only while cachedProfile is null. The also
                // call stores the built vector before it is assigned to profileIcon, so the next
                // call returns that same ImageVector instance.
                val stepItems = buildList {
                    // The profile icon is built once and cached on ProfileIcons
                    val profileIcon = ProfileIcons.cachedProfile ?: ImageVector.Builder(
                        name = "IcUserprofile",
                        defaultWidth = 24.0.dp,
                        defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f
                    ).apply {
                        // With defaultWidth and defaultHeight of 24 dp over a 24 by 24 viewport,
                        // one path unit is one dp at the default size. The fill is opaque black
                        // and the stroke is null, so the stroke settings have no visible effect
                        // here or in the later paths.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            fillAlpha = 1.0f,
                            stroke = null,
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                        ) {
                            // Outer loop: four cubic curves through (12, 12.75), (6.25, 7), (12,
                            // 1.25) and (17.75, 7), which approximate a circle of radius 5.75
                            // centred at (12, 7).
                            moveTo(12.0f, 12.75f)
                            curveTo(8.83f, 12.75f, 6.25f, 10.17f, 6.25f, 7.0f)
                            curveTo(6.25f, 3.83f, 8.83f, 1.25f, 12.0f, 1.25f)
                            curveTo(15.17f, 1.25f, 17.75f, 3.83f, 17.75f, 7.0f)
                            curveTo(17.75f, 10.17f, 15.17f, 12.75f, 12.0f, 12.75f)
                            close()
                            // Inner loop of radius 4.25 around the same centre, traced in the
                            // opposite direction from the outer loop. Under the NonZero fill rule
                            // its inside therefore stays unfilled, and the path draws a ring 5.75
                            // - 4.25 = 1.5 units wide.
                            moveTo(12.0f, 2.75f)
                            curveTo(9.66f, 2.75f, 7.75f, 4.66f, 7.75f, 7.0f)
                            curveTo(7.75f, 9.34f, 9.66f, 11.25f, 12.0f, 11.25f)
                            curveTo(14.34f, 11.25f, 16.25f, 9.34f, 16.25f, 7.0f)
                            curveTo(16.25f, 4.66f, 14.34f, 2.75f, 12.0f, 2.75f)
                            close()
                        }
                        group {
                            // A group called with no arguments applies no rotation, scale or
                            // translation, so the paths inside it use the same coordinates as the
                            // first path.
                            path(
                                fill = SolidColor(Color(0xFF000000)),
                                fillAlpha = 1.0f,
                                stroke = null,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 0.0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                            ) {
                                // Each subpath here ends with close() and is filled under the same
                                // NonZero rule as the others in this path.
                                moveTo(12.0f, 12.75f)
                                verticalLineTo(8.75f)
                                curveTo(11.039f, 8.75f, 10.25f, 7.961f, 10.25f, 7.0f)
                                horizontalLineTo(6.25f)
                                horizontalLineTo(2.25f)
                                curveTo(2.25f, 12.379f, 6.621f, 16.75f, 12.0f, 16.75f)
                                verticalLineTo(12.75f)
                                close()
                                moveTo(6.25f, 7.0f)
                                horizontalLineTo(10.25f)
                                curveTo(10.25f, 6.039f, 11.039f, 5.25f, 12.0f, 5.25f)
                                verticalLineTo(1.25f)
                                verticalLineTo(-2.75f)
                                curveTo(6.621f, -2.75f, 2.25f, 1.621f, 2.25f, 7.0f)
                                horizontalLineTo(6.25f)
                                close()
                                moveTo(12.0f, 1.25f)
                                verticalLineTo(5.25f)
                                curveTo(12.961f, 5.25f, 13.75f, 6.039f, 13.75f, 7.0f)
                                horizontalLineTo(17.75f)
                                horizontalLineTo(21.75f)
                                curveTo(21.75f, 1.621f, 17.379f, -2.75f, 12.0f, -2.75f)
                                verticalLineTo(1.25f)
                                close()
                                moveTo(17.75f, 7.0f)
                                horizontalLineTo(13.75f)
                                curveTo(13.75f, 7.961f, 12.961f, 8.75f, 12.0f, 8.75f)
                                verticalLineTo(12.75f)
                                verticalLineTo(16.75f)
                                curveTo(17.379f, 16.75f, 21.75f, 12.379f, 21.75f, 7.0f)
                                horizontalLineTo(17.75f)
                                close()
                                moveTo(12.0f, 2.75f)
                                verticalLineTo(-1.25f)
                                curveTo(7.451f, -1.25f, 3.75f, 2.451f, 3.75f, 7.0f)
                                horizontalLineTo(7.75f)
                                horizontalLineTo(11.75f)
                                curveTo(11.75f, 6.94f, 11.771f, 6.881f, 11.826f, 6.826f)
                                curveTo(11.881f, 6.771f, 11.94f, 6.75f, 12.0f, 6.75f)
                                verticalLineTo(2.75f)
                                close()
                                moveTo(7.75f, 7.0f)
                                horizontalLineTo(3.75f)
                                curveTo(3.75f, 11.549f, 7.451f, 15.25f, 12.0f, 15.25f)
                                verticalLineTo(11.25f)
                                verticalLineTo(7.25f)
                                curveTo(11.94f, 7.25f, 11.881f, 7.229f, 11.826f, 7.174f)
                                curveTo(11.771f, 7.119f, 11.75f, 7.06f, 11.75f, 7.0f)
                                horizontalLineTo(7.75f)
                                close()
                                moveTo(12.0f, 11.25f)
                                verticalLineTo(15.25f)
                                curveTo(16.549f, 15.25f, 20.25f, 11.549f, 20.25f, 7.0f)
                                horizontalLineTo(16.25f)
                                horizontalLineTo(12.25f)
                                curveTo(12.25f, 7.06f, 12.229f, 7.119f, 12.174f, 7.174f)
                                curveTo(12.119f, 7.229f, 12.06f, 7.25f, 12.0f, 7.25f)
                                verticalLineTo(11.25f)
                                close()
                                moveTo(16.25f, 7.0f)
                                horizontalLineTo(20.25f)
                                curveTo(20.25f, 2.451f, 16.549f, -1.25f, 12.0f, -1.25f)
                                verticalLineTo(2.75f)
                                verticalLineTo(6.75f)
                                curveTo(12.06f, 6.75f, 12.119f, 6.771f, 12.174f, 6.826f)
                                curveTo(12.229f, 6.881f, 12.25f, 6.94f, 12.25f, 7.0f)
                                horizontalLineTo(16.25f)
                                close()
                            }
                            // Second path of this group: the shape below the ring, spanning x from
                            // 2.656 to 21.336.
                            path(
                                fill = SolidColor(Color(0xFF000000)),
                                fillAlpha = 1.0f,
                                stroke = null,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 0.0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                            ) {
                                // Traces an arch whose outer edge peaks at y = 14.25 and whose
                                // inner edge peaks at y = 15.75, so the band is 1.5 units thick.
                                // Half-round caps of radius 0.75 join the two edges at each end,
                                // for example from (20.586, 22.75) to (19.836, 22).
                                moveTo(20.586f, 22.75f)
                                curveTo(20.176f, 22.75f, 19.836f, 22.41f, 19.836f, 22.0f)
                                curveTo(19.836f, 18.55f, 16.316f, 15.75f, 11.996f, 15.75f)
                                curveTo(7.676f, 15.75f, 4.156f, 18.55f, 4.156f, 22.0f)
                                curveTo(4.156f, 22.41f, 3.816f, 22.75f, 3.406f, 22.75f)
                                curveTo(2.996f, 22.75f, 2.656f, 22.41f, 2.656f, 22.0f)
                                curveTo(2.656f, 17.73f, 6.846f, 14.25f, 11.996f, 14.25f)
                                curveTo(17.146f, 14.25f, 21.336f, 17.73f, 21.336f, 22.0f)
                                curveTo(21.336f, 22.41f, 20.996f, 22.75f, 20.586f, 22.75f)
                                close()
                            }
                        }
                        group {
                            // This second group also has no transform. Its single filled path has
                            // subpaths placed around the ends and the curve of the arch drawn in
                            // the previous group.
                            path(
                                fill = SolidColor(Color(0xFF000000)),
                                fillAlpha = 1.0f,
                                stroke = null,
                                strokeAlpha = 1.0f,
                                strokeLineWidth = 0.0f,
                                strokeLineCap = StrokeCap.Butt,
                                strokeLineJoin = StrokeJoin.Miter,
                                strokeLineMiter = 4.0f,
                                pathFillType = PathFillType.NonZero
                            ) {
                                moveTo(20.586f, 22.75f)
                                verticalLineTo(18.75f)
                                curveTo(22.385f, 18.75f, 23.836f, 20.201f, 23.836f, 22.0f)
                                horizontalLineTo(19.836f)
                                horizontalLineTo(15.836f)
                                curveTo(15.836f, 24.619f, 17.967f, 26.75f, 20.586f, 26.75f)
                                verticalLineTo(22.75f)
                                close()
                                moveTo(19.836f, 22.0f)
                                horizontalLineTo(23.836f)
                                curveTo(23.836f, 15.54f, 17.629f, 11.75f, 11.996f, 11.75f)
                                verticalLineTo(15.75f)
                                verticalLineTo(19.75f)
                                curveTo(13.313f, 19.75f, 14.379f, 20.18f, 15.044f, 20.71f)
                                curveTo(15.702f, 21.234f, 15.836f, 21.718f, 15.836f, 22.0f)
                                horizontalLineTo(19.836f)
                                close()
                                moveTo(11.996f, 15.75f)
                                verticalLineTo(11.75f)
                                curveTo(6.363f, 11.75f, 0.156f, 15.54f, 0.156f, 22.0f)
                                horizontalLineTo(4.156f)
                                horizontalLineTo(8.156f)
                                curveTo(8.156f, 21.718f, 8.29f, 21.234f, 8.949f, 20.71f)
                                curveTo(9.613f, 20.18f, 10.679f, 19.75f, 11.996f, 19.75f)
                                verticalLineTo(15.75f)
                                close()
                                moveTo(4.156f, 22.0f)
                                horizontalLineTo(0.156f)
                                curveTo(0.156f, 20.201f, 1.607f, 18.75f, 3.406f, 18.75f)
                                verticalLineTo(22.75f)
                                verticalLineTo(26.75f)
                                curveTo(6.025f, 26.75f, 8.156f, 24.619f, 8.156f, 22.0f)
                                horizontalLineTo(4.156f)
                                close()
                                moveTo(3.406f, 22.75f)
                                verticalLineTo(18.75f)
                                curveTo(5.205f, 18.75f, 6.656f, 20.201f, 6.656f, 22.0f)
                                horizontalLineTo(2.656f)
                                horizontalLineTo(-1.344f)
                                curveTo(-1.344f, 24.619f, 0.787f, 26.75f, 3.406f, 26.75f)
                                verticalLineTo(22.75f)
                                close()
                                moveTo(2.656f, 22.0f)
                                horizontalLineTo(6.656f)
                                curveTo(6.656f, 20.604f, 8.325f, 18.25f, 11.996f, 18.25f)
                                verticalLineTo(14.25f)
                                verticalLineTo(10.25f)
                                curveTo(5.367f, 10.25f, -1.344f, 14.856f, -1.344f, 22.0f)
                                horizontalLineTo(2.656f)
                                close()
                                moveTo(11.996f, 14.25f)
                                verticalLineTo(18.25f)
                                curveTo(15.667f, 18.25f, 17.336f, 20.604f, 17.336f, 22.0f)
                                horizontalLineTo(21.336f)
                                horizontalLineTo(25.336f)
                                curveTo(25.336f, 14.856f, 18.625f, 10.25f, 11.996f, 10.25f)
                                verticalLineTo(14.25f)
                                close()
                                moveTo(21.336f, 22.0f)
                                horizontalLineTo(17.336f)
                                curveTo(17.336f, 20.201f, 18.787f, 18.75f, 20.586f, 18.75f)
                                verticalLineTo(22.75f)
                                verticalLineTo(26.75f)
                                curveTo(23.205f, 26.75f, 25.336f, 24.619f, 25.336f, 22.0f)
                                horizontalLineTo(21.336f)
                                close()
                            }
                        }
                    }.build().also { ProfileIcons.cachedProfile = it }
                    // Items are added in the same positions as steps: profileIcon first, then one
                    // item each for the remaining three steps, four in all.
                    add(StepItem(profileIcon, "فرستنده"))
                    add(StepItem(AddRuleTargetUserIcon.addRuleTargetUserIcon, "تعیین گیرنده"))
                    add(StepItem(TimingIcons.timing, "زمانبندی ارسال "))
                    add(StepItem(StickyNoteIcons.stickyNote, "خلاصه اطلاعات"))
                }
                // Each step after ContactsTab maps to its predecessor. ContactsTab has no key, so
                // going back ends there.
                val backMap = buildMap {
                    put(InboxTab, ContactsTab)
                    put(FlowResultKey, InboxTab)
                    put(FlowResultDefault, FlowResultKey)
                }
                // startStep is ContactsTab, the first entry of steps, so this flow opens on the
                // step shown with the cached profile icon.
                AddRuleFlowConfig(
                    steps = steps,
                    stepItems = stepItems,
                    backMap = backMap,
                    startStep = ContactsTab
                )
            }
            // Set.contains compares kinds with equals, just as the == checks above do. Only kinds
            // that none of the earlier branches matched reach this test.
            supportedScreens.contains(kind) -> {
                // Shortest flow: InboxTab, FlowResultKey and FlowResultDefault, the same as the
                // last three steps of both defaultMenu and the ManualSenderKind flow.
                val steps = listOf(InboxTab, FlowResultKey, FlowResultDefault)
                val stepItems = listOf(
                    StepItem(AddRuleTargetUserIcon.addRuleTargetUserIcon, "تعیین گیرنده"),
                    StepItem(TimingIcons.timing, "زمانبندی ارسال "),
                    StepItem(StickyNoteIcons.stickyNote, "خلاصه اطلاعات")
                )
                // Going back from FlowResultDefault reaches FlowResultKey and then InboxTab.
                // InboxTab has no entry because it is the start step.
                val backMap = mapOf(
                    FlowResultKey to InboxTab,
                    FlowResultDefault to FlowResultKey
                )
                // Starts at InboxTab, so PaymentTab, TransferTab and ContactsTab never appear for
                // these kinds.
                AddRuleFlowConfig(
                    steps = steps,
                    stepItems = stepItems,
                    backMap = backMap,
                    startStep = InboxTab
                )
            }
            else -> defaultMenu()
        }
    }
}

/*
 * Renders the affiliate screen from the view model's myDocument, converted to AffiliateUser. A
 * LaunchedEffect keyed on myDocument runs AffiliateLoadCoroutine, so each change of the document
 * starts the effect again, and another load happens only while isUserUpdated is false. While no
 * user is available, the app bar shows a progress bar. Once a user is available, a lazy list shows
 * a header with a progress card and two images, then one row for each entry of the filtered
 * affiliate list.
 */
package app.affiliate

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.invite.AffiliateViewModel
import kotlin.math.max

@Composable
fun AffiliateScreen(
    affiliateViewModel: AffiliateViewModel,
    affiliateId: String,
    pageTitle: Int,
    pageDesc: Int,
    onBack: () -> Unit
) {
    // This is null while myDocument is null or when the conversion gives no object, and any null
    // here keeps the screen in its loading state.
    val affiliateUser = affiliateViewModel.myDocument?.toObject(AffiliateUser::class.java)

    // The key makes the effect restart whenever a new document is stored, not only on first
    // composition.
    LaunchedEffect(affiliateViewModel.myDocument) {
        AffiliateLoadCoroutine(affiliateViewModel, affiliateId).invoke()
    }

    if (affiliateUser == null) {
        // Show loading state until the document is available
        BackCompatAppBarUI(
            title = pageTitle,
            documentDesc = pageDesc,
            isProgressBarVisible = true
        ) {
            // The back callback is passed as the trailing content lambda of the loading variant.
            onBack()
        }
    } else {
        // Show the success state
        Column(Modifier.fillMaxSize()) {
            BackCompatAppBarUI(
                title = pageTitle,
                documentDesc = pageDesc,
                onBackPressed = {
                    onBack()
                },
                content = {
                    val adapterList = remember(affiliateUser.affiliateList) {
                        // remember is keyed on the raw list, so filtering runs again only when
                        // affiliateList changes, not on every recomposition.
                        removeInvalidAffiliateUsers(affiliateUser.affiliateList)
                    }
                    LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
                        item {
                            // The larger of the filtered and raw counts is used, so entries
                            // removed by filtering still count toward slots: 5 raw and 3 valid
                            // gives 5.
                            val referralSize = max(
                                adapterList.size,
                                affiliateUser.affiliateList.size
                            )
                            // The number of progress slots comes from referralSize, while the
                            // number of free weeks comes from the filtered list only.
                            val rowByWeek =
                                TotalCountQueryFilterItem.calcRewardWeeks(referralSize)
                            val weeks =
                                TotalCountQueryFilterItem.calculateConsecutiveWeeks(
                                    adapterList
                                )
                            // Positional arguments map to freeWeeks, receivedCount, totalSlots and
                            // filledCount in that order, so receivedCount is the filtered size and
                            // filledCount is referralSize.
                            GiftProgressContent(
                                weeks,
                                adapterList.size,
                                rowByWeek,
                                referralSize
                            )

                            // Drawn full width and scaled to fill that width.
                            Image(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {

                                    },
                                painter = painterResource(id = R.drawable.lamp),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                alignment = Alignment.Center
                            )
                            // Takes 80 percent of the width and is centred by the column's
                            // horizontal alignment.
                            Image(
                                modifier = Modifier
                                    .fillMaxWidth(0.8f)
                                    .clickable {

                                    },
                                painter = painterResource(id = R.drawable.affiliate_info),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                alignment = Alignment.Center
                            )
                        }
                        // Indexes into the filtered list, and position + 1 gives AffiliateItem a
                        // number starting at 1.
                        items(adapterList.size) { position ->
                            AffiliateItem(
                                position = position + 1,
                                affiliateUser = adapterList[position]
                            )
                        }
                    }

                }
            )
        }
    }
}

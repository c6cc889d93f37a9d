/*
 * Draws the login screen's frame and hands the per-step body to AnimatedStepContent, passing along
 * every state holder and service it was built with. Only stepIndex is read here: its int value is
 * the AnimatedContent target, so writing a new index anywhere makes the card animate to the
 * matching step. The other states, the logger, repository, otpHost and host scope go unused by
 * this class. They are forwarded unchanged, in a fixed order that AnimatedStepContent's
 * constructor must match.
 */
package app.auth.otp

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.ServiceLocator
import app.startup3.StartupCallback
import app.theme.AppColors
import app.ui.AnimatedStepContent
import app.ui.ScheduleLambda
import kotlinx.coroutines.CoroutineScope
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.user.ApiRepository

/**
 * Login screen body: a logo header above a rounded, scrollable card whose
 * content animates between the login steps.
 */
class LoginStepContent(
    private val navigator: ServiceLocator,
    private val stepIndex: MutableIntState,
    private val backgroundState: MutableState<Any?>,
    private val contentState: MutableState<Any?>,
    private val phoneState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val resendState: MutableState<Any?>,
    private val submitState: MutableState<Any?>,
    private val logger: AppLogger,
    private val repository: ApiRepository,
    private val otpHost: StartupCallback,
    private val host: CoroutineScope
) {
    /**
     * Composable entry point. innerPadding is its only input; everything else comes from the
     * constructor, so a new instance is needed to change the forwarded states.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues){
        // The background is applied before the padding, so the screen colour also fills the inset
        // area while the header and card sit inside innerPadding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.screenBackground)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // A 64 dp header is stacked over a card whose fillMaxSize takes whatever height the
            // header leaves.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A 54 dp logo in the 64 dp header leaves 5 dp above and below. A null
                    // contentDescription marks it as decorative for accessibility services.
                    Image(
                        painter = painterResource(id = R.drawable.logo_setting),
                        contentDescription = null,
                        modifier = Modifier.size(54.dp)
                    )
                }
                // Modifier order matters here. Clip comes before background, so the light fill
                // gets the rounded top corners. Padding comes before verticalScroll, so the 16 dp
                // inset stays fixed while the content scrolls. imePadding follows verticalScroll,
                // so the keyboard inset is added to the scrolled content and lower fields can be
                // scrolled above the keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp
                            )
                        )
                        .background(Color(0xFFF9F9F9))
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState())
                        .imePadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // stepIndex.intValue is read during composition, so every write to it
                    // recomposes and starts a transition. AnimatedStepContent draws the step for
                    // each target index, and ScheduleLambda(19) supplies the transition spec.
                    AnimatedContent(
                        targetState = stepIndex.intValue,
                        transitionSpec = ScheduleLambda(19),
                        label = "LoginStepAnimation",
                        content = AnimatedStepContent(
                            navigator, stepIndex, backgroundState, contentState, phoneState,
                            errorState, loadingState, resendState, submitState,
                            logger, repository, otpHost, host
                        )
                    )
                }
            }
        }
    }
}

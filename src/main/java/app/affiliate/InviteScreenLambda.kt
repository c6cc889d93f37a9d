/*
 * Wraps an AffiliateContent call as a Function2 of Composer and changed flags, so it can be run
 * later with the arguments it captured.
 */
package app.affiliate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.di.ServiceFactory
import app.invite.AffiliateViewModel

internal class InviteScreenLambda(
    private val affiliateId: String,
    private val affiliateName: String,
    private val viewModel: AffiliateViewModel,
    private val userIdProvider: UserIdProvider,
    private val onEvent: () -> Unit,
    private val onAction: ServiceFactory,
    private val scaffoldFlags: Int,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The changed argument is ignored; changedFlags with its lowest bit set is passed through
        // updateChangedFlags, while scaffoldFlags is forwarded unchanged.
        AffiliateContent(
            affiliateId,
            affiliateName,
            viewModel,
            userIdProvider,
            onEvent,
            onAction,
            scaffoldFlags,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}

/*
 * Invoking it clears the holder's profile entry for the given ruleId.
 */
package app.invite

class ClearRulesContinuation(

    val viewModel: ProfileSummaryViewModel,
    val ruleId: String

) {

    suspend operator fun invoke() {

        viewModel.profileRepository.clearProfile(ruleId)
    }
}

package app.ui.sheet

import app.rules.FilterViewModel
import app.rules.RuleFilterOption

public class SummaryCallback(
    public final val summaryViewModel: FilterViewModel,
    // Selects the option to apply, or dismisses the sheet for any other value.
    public final val variant: Int,
) : Function0<Unit> {

    public override operator fun invoke() {
        // Variants 0 to 2 open the schedule, amount-limit and message-type sheets (the summary's
        // edit icons). Any other value, negatives included, closes the open sheet.
        when (variant) {
            0 -> summaryViewModel.select(option = RuleFilterOption.Condition)
            1 -> summaryViewModel.select(option = RuleFilterOption.Amount)
            2 -> summaryViewModel.select(option = RuleFilterOption.Filter)
            else -> summaryViewModel.select(option = null)
        }
    }
}

package app.ui.sheet

import app.rules.FilterViewModel
import app.rules.RuleFilterOption

public class SummaryCallback(
    public final val summaryViewModel: FilterViewModel,
    // Selects the option to apply, or dismisses the sheet for any other value.
    public final val variant: Int,
) : Function0<Unit> {

    public override operator fun invoke() {
        // Variants 0 to 2 pick weekly, monthly and daily. Any other value, negatives included,
        // dismisses with no item.
        when (variant) {
            0 -> summaryViewModel.select(option = RuleFilterOption.WEEKLY)
            1 -> summaryViewModel.select(option = RuleFilterOption.MONTHLY)
            2 -> summaryViewModel.select(option = RuleFilterOption.DAILY)
            else -> summaryViewModel.sheet.dismiss(item = null)
        }
    }
}

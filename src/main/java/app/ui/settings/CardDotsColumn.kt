/*
 * Draws a decorative card graphic inside a padded, horizontally centred column made of four
 * stacked rows. Each row holds a growing run of rounded bars followed by one accent-coloured dot.
 * The lambda's receiver is ColumnScope, so it only fits slots that supply a column scope.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Row index runs 0 to 3, so the rows hold 2, 3, 4 and 5 bars; each row also holds one dot, so
 * there are 3 to 6 children per row.
 */
val CardDotsColumn: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        repeat(4) { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each row shows one more bar than the previous one
                repeat(row + 2) {
                    // weight(1f) makes the bars split equally whatever width remains after the
                    // 14dp dot and the 10dp gaps. With n bars there are n gaps, so each bar is
                    // (width − 14 − 10n)/n dp and gets shorter as rows grow.
                    Box(
                        modifier = Modifier
                            .height(10.dp)
                            .weight(1f)
                            .background(AppColors.dotColor, RoundedCornerShape(50))
                    )
                }

                // The dot has a fixed size and no weight, so it is measured before the bars and
                // stays 14dp in every row.
                Box(
                    modifier = Modifier
                        .size(14.dp)
                        .clip(CircleShape)
                        .background(AppColors.accentColor)
                )
            }

            // The spacer is added only after rows 0 to 2, so the last row has no trailing gap
            // below it.
            if (row != 3) {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

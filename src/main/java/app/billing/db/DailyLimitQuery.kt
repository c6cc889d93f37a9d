/*
 * Runs one of three jobs chosen by mode, using the two Long fields either as bounds of a time
 * range or as two packed colors. Modes 0 and 1 expect a SQLiteConnection and query it: mode 0
 * returns at most one daily limit event reached inside the range, and mode 1 counts the forwarded
 * log rows received inside it. Any other mode expects a DrawScope and draws two rotated rounded
 * rectangles near opposite corners, then returns Unit. Passing an argument of the wrong type for
 * the mode throws ClassCastException at the cast. Every prepared statement is closed in a finally
 * block, so an exception while reading still releases it.
 */
package app.billing.db

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.model.DailyLimitEventEntity

class DailyLimitQuery(
    val rangeStart: Long,
    val rangeEnd: Long,
    // Selects the work done by invoke: 0 and 1 run queries, anything else draws with the two values as colors.
    val mode: Int
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // BETWEEN includes both rangeStart and rangeEnd, and with LIMIT 1 but no ORDER BY
                // the query does not fix which row wins when several match.
                val statement = (p1 as SQLiteConnection).prepare("\n    SELECT * FROM daily_limit_event \n    WHERE reachedAt BETWEEN ? AND ?\n    LIMIT 1\n")
                try {
                    statement.bindLong(1, rangeStart)
                    statement.bindLong(2, rangeEnd)
                    // Indexes are looked up by name because the query selects every column, and a
                    // missing column throws here before any row is read.
                    val idIdx = getColumnIndexOrThrow(stmt = statement, name = "id")
                    val dateIdx = getColumnIndexOrThrow(stmt = statement, name = "date")
                    val timeIdx = getColumnIndexOrThrow(stmt = statement, name = "reachedAt")
                    // step() returns false when no row matched, which makes the result null.
                    return if (statement.step()) {
                        // The stored id is read as a Long and narrowed with toInt().
                        val result = DailyLimitEventEntity(
                            id = statement.getLong(index = idIdx).toInt(),
                            dateMillis = statement.getLong(index = dateIdx),
                            reachedAt = statement.getLong(index = timeIdx)
                        )
                        result
                    } else null
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // The range is half-open, so a row with rcv_time equal to rangeEnd is excluded and
                // adjacent ranges such as [0,100) and [100,200) count each row once.
                val statement = (p1 as SQLiteConnection).prepare("\n    SELECT COUNT(*) FROM forwardedlogs\n    WHERE rcv_time >= ? AND rcv_time < ?\n")
                try {
                    statement.bindLong(1, rangeStart)
                    statement.bindLong(2, rangeEnd)
                    // COUNT(*) yields one row even when nothing matches, so an empty range gives 0
                    // rather than null.
                    return if (statement.step() && !statement.isNull(index = 0)) {
                        statement.getLong(index = 0).toInt()
                    } else null
                } finally {
                    statement.close()
                }
            }
            else -> {
                val drawScope = p1 as DrawScope
                val gradientStart = Offset.Zero
                with(drawScope) {
                    val drawContext = drawScope.drawContext
                    val canvasSize = drawContext.size
                    // Saving before the rotation limits it to this rectangle, and restore in
                    // finally undoes it even if drawing throws.
                    drawContext.canvas.save()
                    try {
                        // Rotates 18 degrees about the canvas origin, its top-left corner.
                        drawContext.transform.rotate(degrees = 18f, pivot = gradientStart)
                        // On a 100 by 200 canvas the rectangle starts at (-30, -20), is 78 by 48
                        // with corner radius 24, and so sticks out past the top-left edges;
                        // rangeStart's bits are read as a packed color.
                        drawRoundRect(
                            color = Color(value = rangeStart.toULong()),
                            topLeft = Offset(x = -size.width * 0.3f, y = -size.height * 0.1f),
                            size = Size(width = size.width * 0.78f, height = size.height * 0.24f),
                            cornerRadius = CornerRadius(x = size.height * 0.12f)
                        )
                    } finally {
                        drawContext.canvas.restore()
                        // The size saved before the transform is written back so the second
                        // rectangle measures against the same canvas size.
                        drawContext.size = canvasSize
                    }

                    val gradientEnd = Offset(x = size.width, y = size.height)
                    val canvasSize2 = drawContext.size
                    drawContext.canvas.save()
                    try {
                        // Rotates -20 degrees about the bottom-right corner.
                        drawContext.transform.rotate(degrees = -20f, pivot = gradientEnd)
                        // On a 100 by 200 canvas this rectangle starts at (53, 164) and is 82 by
                        // 44, so it reaches x 135 and y 208, past the bottom-right edges; its
                        // color comes from rangeEnd.
                        drawRoundRect(
                            color = Color(value = rangeEnd.toULong()),
                            topLeft = Offset(x = size.width * 0.53f, y = size.height * 0.82f),
                            size = Size(width = size.width * 0.82f, height = size.height * 0.22f),
                            cornerRadius = CornerRadius(x = size.height * 0.11f)
                        )
                    } finally {
                        drawContext.canvas.restore()
                        drawContext.size = canvasSize2
                    }
                }
                return Unit
            }
        }
    }
}

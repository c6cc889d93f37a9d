package attribution

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import app.attribution3.AttributionTouchpoint

@Dao
abstract class AttributionTouchpointDao(val db: RoomDatabase) {
    // Keeps an existing row: -1 when the touch type is already stored.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertFirstTouch(touchpoint: AttributionTouchpoint): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLastTouch(touchpoint: AttributionTouchpoint): Long
}

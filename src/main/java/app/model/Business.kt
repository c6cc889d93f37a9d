package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "businesses")
data class Business(
    @PrimaryKey val id: Int,
    val name: String
) {
    /** The job's name: what the account form's dropdown shows and keeps as the selection. */
    override fun toString() = name
}

package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "faq")
data class Faq(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val question: String,
    val answer: String,
    val category: String
)

package config

import androidx.room.Entity
import androidx.room.PrimaryKey

// A stored text page, by key.
@Entity(tableName = "static_pages")
data class ConfigEntity(
    @PrimaryKey val key: String,
    val value: String
)

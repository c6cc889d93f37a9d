/*
 * Room type converters that store string lists and string maps as JSON text with Gson and read
 * them back.
 */
package com.melmenix.resid.android.data.local.database

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class Converters {
    @TypeConverter
    fun fromStringList(value: List<String>?): String = Gson().toJson(value)

    @TypeConverter
    fun toStringList(value: String): List<String> {
        val type: Type = TypeToken.getParameterized(List::class.java, String::class.java).type
        // A null list is written as "null"; Gson reads that back as null, which becomes an empty
        // list here.
        return Gson().fromJson<List<String>>(value, type) ?: emptyList()
    }

    /**
     * A null map is stored as "{}".
     */
    @TypeConverter
    fun fromStringMap(value: Map<String, String>?): String = Gson().toJson(value ?: emptyMap<String, String>())

    @TypeConverter
    fun toStringMap(value: String): Map<String, String> {
        val type: Type = TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type
        return Gson().fromJson<Map<String, String>>(value, type) ?: emptyMap()
    }

}

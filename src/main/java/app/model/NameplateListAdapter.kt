/*
 * Gson adapter for nameplate lists: reading delegates to NameplateTextListAdapter, while writing
 * turns each NameplateText into its English text inside a JSON array.
 */
package app.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.net.retrofit.bean.NameplateText
import java.lang.reflect.Type

class NameplateListAdapter : JsonDeserializer<Any>,JsonSerializer<Any> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Any? {
        // A new delegate is created on every call.
        return NameplateTextListAdapter().deserialize(
            json,
            typeOfT,
            context
        )
    }

    override fun serialize(
        src: Any,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val nameplates = src as List<NameplateText?>
        val arr = JsonArray()
        // Null entries become "", so the array keeps one string per input element, e.g. [a, null]
        // gives two strings.
        nameplates.forEach { n ->
            arr.add(n?.localize("en") ?: "")
        }
        return arr
    }
}

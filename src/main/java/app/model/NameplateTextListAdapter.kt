/*
 * Converts a JSON array of nameplate texts to and from a list of NameplateText for Gson. Reading
 * takes each element as either a bare string, used as the en text, or an object whose en, ar and
 * tr string fields are copied. Any other element becomes a null entry, so the list keeps the
 * array's length and order. Writing hands each entry back to the context as a NameplateText.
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

class NameplateTextListAdapter : JsonDeserializer<List<NameplateText?>>, JsonSerializer<List<NameplateText?>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<NameplateText?>? {
        // A non-array input gives null rather than an empty list.
        if (!json.isJsonArray) return null
        val out = ArrayList<NameplateText?>(json.asJsonArray.size())
        for (item in json.asJsonArray) {
            val nt = when {
                // Example: ["Gold", {"en":"Gold","ar":5}, 3] yields an entry with en Gold, then
                // one with en Gold and null ar and tr since 5 is not a string, then null.
                item.isJsonPrimitive && item.asJsonPrimitive.isString ->
                    NameplateText(
                        en = item.asString,
                    )
                item.isJsonObject -> {
                    val obj = item.asJsonObject
                    // 用 elementSafeString 按 key 安全取字段，避免抛异常
                    val en = elementSafeString(
                        obj.get("en"),
                    )
                    val ar = elementSafeString(
                        obj.get("ar"),
                    )
                    val tr = elementSafeString(
                        obj.get("tr"),
                    )
                    NameplateText(
                        en = en,
                        ar = ar,
                        tr = tr
                    )
                }
                else -> null
            }
            out.add(nt)
        }
        return out
    }

    override fun serialize(src: List<NameplateText?>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val arr = JsonArray()
        src.forEach { obj ->
            arr.add(context.serialize(
                obj,
                NameplateText::class.java,
            ))
        }
        return arr
    }

    // 只接受字符串，其它类型返回 null
    fun elementSafeString(e: JsonElement?): String? =
        if (e != null && e.isJsonPrimitive && e.asJsonPrimitive.isString) e.asString else null
}

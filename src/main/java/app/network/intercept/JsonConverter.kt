/*
 * Turns a parsed Gson tree into plain Kotlin values, so callers can read request fields as maps,
 * lists, strings, booleans and exact big numbers.
 */
package app.network.intercept

import com.google.gson.JsonElement
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger

// 递归地把 JsonElement 转换为普通的 Map / List / 基本值
fun toPlainValue(element: JsonElement): Serializable? {
    // JSON null, including a member whose value is null, becomes Kotlin null, so that key stays in
    // the resulting map with a null value.
    if (element.isJsonNull) return null
    if (element.isJsonObject) {
        val map = LinkedHashMap<String, Any?>()
        for ((k, v) in element.asJsonObject.entrySet()) {
            map[k] = toPlainValue(v)
        }
        return map
    }
    if (element.isJsonArray) {
        val list = ArrayList<Any?>()
        for (v in element.asJsonArray) list.add(toPlainValue(v))
        return list
    }
    val primitive = element.asJsonPrimitive
    return when {
        primitive.isBoolean -> primitive.asBoolean
        primitive.isString  -> primitive.asString
        // Numbers keep the text they were written with: "42" becomes BigInteger 42, while "1.5" or
        // "2E3" become BigDecimal, so no value turns into a Double.
        primitive.isNumber  -> {
            val s = primitive.asString
            if (!s.contains(".") && !s.contains("e", ignoreCase = true))
                BigInteger(s)     // 整型
            else
                BigDecimal(s)     // 浮点
        }
        else -> null
    }
}

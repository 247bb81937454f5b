package app.json

import com.google.gson.JsonObject

/** The named member as a number, or null when it is absent, null or not a number. */
fun JsonObject.numberField(name: String): Double? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble

/** The named member as a string, or null when it is absent, null or not a primitive. */
fun JsonObject.stringField(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString

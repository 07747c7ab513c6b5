/*
 * Turns one JSON config object into a Config, keeping booleans as booleans, numbers as Double and
 * everything else as a string.
 */
package com.oblera.android.houstonsdk.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.oblera.android.houstonsdk.HoustonRuntimeException
import com.oblera.android.houstonsdk.model.Config

import java.lang.reflect.Type

internal class ConfigJsonDeserializer : JsonDeserializer<Config> {

    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Config {

        // A null element stops parsing with a runtime exception instead of yielding a Config.
        if (jsonElement == null) {
            throw HoustonRuntimeException("NULL JsonElement. check response from Houston Server")
        }

        val name = jsonElement.asJsonObject.get("name").asString
        val value = jsonElement.asJsonObject.get("value")

        // Non-primitive values are kept as their JSON text
        val jsonPrimitive = if (value.isJsonPrimitive) {
            value.asJsonPrimitive
        } else {
            // For example, a value of {"a":1} ends up as the string {"a":1}.
            JsonPrimitive(value.toString())
        }

        return when {
            jsonPrimitive.isBoolean -> Config(name, jsonPrimitive.asBoolean)
            // Every number, integer or not, becomes a Double, so 5 is stored as 5.0.
            jsonPrimitive.isNumber -> Config(name, jsonPrimitive.asDouble)
            else -> Config(name, jsonPrimitive.asString)
        }
    }
}

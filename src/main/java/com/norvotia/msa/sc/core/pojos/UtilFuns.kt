/*
 * Turns a JSON error body into display text taken from its top-level "message" field. When that
 * field is an object, the plain values in each of its arrays are joined one per line; otherwise
 * the field's value is used directly. The result is built once in the constructor. If parsing
 * throws, response stays null, so msg falls back to an empty string and title() falls back to
 * "Error".
 */
package com.norvotia.msa.sc.core.pojos

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import timber.log.Timber

class UtilFuns(val json: String) {


    private var response: String?

    init {
        response = null

        try {
            val message =
                Json.parseToJsonElement(json).jsonObject["message"]
            val errMsg = StringBuilder()

            if (message is JsonObject) {
                // Each value must be an array; jsonArray throws otherwise, and the catch leaves
                // response null.
                message.entries.forEach { entry ->
                    entry.value.jsonArray
                        .also {
                            Timber.e("" + it)
                        }
                        .forEach {
                            Timber.e("" + it)
                            // Entries that are not plain values are skipped; strings lose their JSON quotes.
                            val text = (it as? JsonPrimitive)?.contentOrNull ?: return@forEach
                            // Every line ends with a newline, so {"a":["x"],"b":["y"]} yields
                            // "x\ny\n".
                            errMsg.append(text).append("\n")
                        }
                }
            } else {
                // A primitive contributes its unquoted content; anything else, such as an array,
                // is appended as its JSON text.
                errMsg.append((message as? JsonPrimitive)?.content ?: message)
            }

            response = errMsg.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Timber.e("errr parsed")
    }

    val msg get() = response ?: ""
    fun title(): String {
        return response ?: "Error"
    }
}

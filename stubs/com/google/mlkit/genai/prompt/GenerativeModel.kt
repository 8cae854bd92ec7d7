// Stand-in for ML Kit GenAI Prompt (com.google.mlkit:genai-prompt is not served, and no on-device model runs here).
// The reply is computed from the request: its text parts, then a note of each image's size; requests that the
// service refuses throw GenAiException.
package com.google.mlkit.genai.prompt

import android.graphics.Bitmap
import com.google.mlkit.genai.common.GenAiException

sealed interface Part

class TextPart(val textString: String) : Part

class ImagePart(val bitmap: Bitmap) : Part

class GenerateContentRequest(val parts: List<Part>, val temperature: Float?, val maxOutputTokens: Int?) {
    class Builder(private val parts: List<Part>) {
        var temperature: Float? = null
        var maxOutputTokens: Int? = null

        fun build() = GenerateContentRequest(parts, temperature, maxOutputTokens)
    }
}

fun generateContentRequest(vararg parts: Part, init: GenerateContentRequest.Builder.() -> Unit): GenerateContentRequest =
    GenerateContentRequest.Builder(parts.toList()).apply(init).build()

class Candidate(val text: String)

class GenerateContentResponse(val candidates: List<Candidate>)

class GenerativeModel internal constructor() {
    /** The last request this model was given, for inspection. */
    @Volatile
    var lastRequest: GenerateContentRequest? = null
        private set

    suspend fun generateContent(request: GenerateContentRequest): GenerateContentResponse {
        lastRequest = request
        val temperature = request.temperature
        if (temperature != null && (temperature < 0f || temperature > 1f)) {
            throw GenAiException("temperature must be between 0 and 1", GenAiException.INVALID_INPUT)
        }
        val maxTokens = request.maxOutputTokens ?: 256
        if (maxTokens <= 0 || maxTokens > 4096) {
            throw GenAiException("maxOutputTokens must be between 1 and 4096", GenAiException.INVALID_INPUT)
        }
        val text = request.parts.filterIsInstance<TextPart>().joinToString(" ") { it.textString }.trim()
        if (text.isEmpty()) {
            throw GenAiException("The request has no text", GenAiException.INVALID_INPUT)
        }
        val words = text.split(Regex("\\s+"))
        if (words.size > maxTokens) {
            throw GenAiException("The prompt is longer than maxOutputTokens", GenAiException.REQUEST_TOO_LARGE)
        }
        val images = request.parts.filterIsInstance<ImagePart>().joinToString("") { " [image ${it.bitmap.width}x${it.bitmap.height}]" }
        // The candidate is the prompt's words rejoined with single spaces plus one size note per
        // image, where the real on-device model generates a new reply instead.
        return GenerateContentResponse(listOf(Candidate(words.joinToString(" ") + images)))
    }
}

object Generation {
    private val model by lazy { GenerativeModel() }

    fun getClient(): GenerativeModel = model
}

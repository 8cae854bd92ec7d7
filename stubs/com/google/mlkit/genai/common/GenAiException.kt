// Stand-in for ML Kit GenAI's GenAiException (com.google.mlkit:genai-prompt is not served): a refused request with its error code.
package com.google.mlkit.genai.common

class GenAiException(message: String, val errorCode: Int) : Exception(message) {
    companion object {
        const val INVALID_INPUT = 3
        const val REQUEST_TOO_LARGE = 4
    }
}

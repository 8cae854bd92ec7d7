/*
 * Runs a generative prompt, optionally with a downscaled photo, for each non-state event and
 * replies with the text and elapsed milliseconds. Work runs on a background scope, and the outcome
 * or an errorState map is saved as the last state and posted to the main thread.
 */
package unnamed

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.prompt.Generation
import com.google.mlkit.genai.prompt.GenerativeModel
import com.google.mlkit.genai.prompt.ImagePart
import com.google.mlkit.genai.prompt.TextPart
import com.google.mlkit.genai.prompt.generateContentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GenAiPromptClient : ScanEventListener {
  private val handler = Handler(Looper.getMainLooper())

  /**
   * SupervisorJob keeps one failed launch from cancelling the scope for later requests.
   */
  private val scope: CoroutineScope = CoroutineScope(
    SupervisorJob() + Dispatchers.Default
  )

  /**
   * Written from scope coroutines and read by onEvent, so Volatile makes the latest map visible
   * across threads.
   */
  @Volatile
  private var state: Map<String, Any?> = mapOf("state" to "idle")

  private var model: GenerativeModel? = null

  private fun errorState(t: Throwable): Map<String, Any?> {
    val msg = t.message ?: t.javaClass.simpleName
    val code = (t as? GenAiException)?.errorCode ?: -1
    return mapOf("state" to "failed", "error" to msg, "code" to code)
  }

  /** "state" answers the last outcome; any other call generates a response in scope. */
  override fun onEvent(call: EditRequest, result: RestorationChannel) {
    if (call.method == "state") return result.restoreValue(state)
    scope.launch {
      val outcome = try { generateResponse(call) } catch (t: Throwable) { errorState(t) }
      // A null outcome from an unreadable photo leaves the previous state in place, though null is
      // still posted as the reply.
      state = outcome ?: state
      handler.post { result.restoreValue(outcome) }
    }
  }

  private suspend fun generateResponse(arguments: EditRequest): Map<String, Any>? {
    val prompt = arguments["prompt"] as String? ?: ""
    val imagePath = arguments["image"] as String?
    val temperature = (arguments["temperature"] as Double?)?.toFloat() ?: 0.2f
    val maxTokens = (arguments["maxTokens"] as Int?) ?: 256
    val start = System.currentTimeMillis()

    val textPart = TextPart(prompt)

    val request = if (!imagePath.isNullOrEmpty()) {
      // This bounds-only pass reads the dimensions without allocating pixels.
      val first = BitmapFactory.Options().apply { inJustDecodeBounds = true }
      BitmapFactory.decodeFile(imagePath, first)
      var sample = 1
      val max = first.outWidth.coerceAtLeast(first.outHeight)
      // The sample doubles while the halved longer side stays at least 1024, so a 4000 px side
      // gives 2000, sample 2, then 1000 stops.
      while (max / (sample * 2) >= 1024) sample *= 2
      val opts = BitmapFactory.Options().apply { inSampleSize = sample }
      val bmp = BitmapFactory.decodeFile(imagePath, opts) ?: run {
        ExceptionUtil.fail("Could not read that photo")
        return null
      }
      generateContentRequest(ImagePart(bmp), textPart) {
        this.temperature = temperature
        this.maxOutputTokens = maxTokens
      }
    } else {
      generateContentRequest(textPart) {
        this.temperature = temperature
        this.maxOutputTokens = maxTokens
      }
    }

    // The first request creates the client, and later requests reuse it.
    val genAiClient = model ?: Generation.getClient().also { model = it }
    val response = genAiClient.generateContent(request)

    // A missing first candidate or null text yields an empty string.
    val text = ViewListUtil.firstItem(response.candidates)?.text ?: ""
    val ms = (System.currentTimeMillis() - start).toInt()
    return mapOf("text" to text, "ms" to ms)
  }
}

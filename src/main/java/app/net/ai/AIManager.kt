/*
 * Transcribes an audio file to text with OpenAI's "whisper-1" model, using an API key held in the
 * companion object. The key is resolved once, when the companion is first loaded: a non-empty key
 * saved under "open_ai" wins; otherwise the remote config value is used, with "X" treated as no
 * key. setApiKey replaces the key later. Each transcribe call builds a new client from the key as
 * it stands at that moment and closes the client after the reply.
 */
package app.net.ai

import app.util.PreferenceStore
import com.aallam.openai.api.audio.TranscriptionRequest
import com.aallam.openai.api.file.FileSource
import com.aallam.openai.api.http.Timeout
import com.aallam.openai.api.model.ModelId
import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.dradanor.orunningplus.OSportApplication
import okio.source
import java.io.File
import java.io.FileNotFoundException
import kotlin.time.Duration.Companion.seconds

class AIManager {

    companion object {
        private val lazyInstance: AIManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AIManager() }

        // SharedPreferences에 저장된 API 키
        private val savedApiKey: String = PreferenceStore.getString("open_ai", "")
        
        // 현재 사용할 API 키 (저장된 값이 없으면 원격 구성에서 가져옴)
        var currentApiKey = if (savedApiKey.isEmpty()) {
            // 원격 구성에서 가져온 API 키 사용
            val remoteApiKey = OSportApplication.remoteConfig.getString("ai_chatgpt_api_key")
            if (remoteApiKey == "X") "" else remoteApiKey.ifEmpty { "" }
        } else {
            savedApiKey
        }
        
        fun getInstance(): AIManager {
            return lazyInstance
        }
    }

    /**
     * An empty key does not clear the key; it reloads the remote config value, again mapping "X"
     * to an empty key.
     */
    fun setApiKey(key: String) {
        currentApiKey = key
        // 키가 비어있는 경우 원격 구성에서 가져온 키 사용 시도
        if (key.isEmpty()) {
            val remoteApiKey = OSportApplication.remoteConfig.getString("ai_chatgpt_api_key")
            currentApiKey = if (remoteApiKey == "X") "" else remoteApiKey.ifEmpty { "" }
        }
    }

    @Throws(FileNotFoundException::class)
    suspend fun transcribe(path: String): String {
        val file = File(path)
        // File.source opens the file at once, so a missing path throws FileNotFoundException
        // before any request is made; use closes the stream when the block returns or throws.
        file.source().use { source ->
            val fileSource = FileSource(file.name, source)
            val request = TranscriptionRequest(
                audio = fileSource,
                model = ModelId("whisper-1")
            )
            // The key is read per call, so a setApiKey made between calls applies to the next
            // transcription.
            val apiKey = currentApiKey
            val timeout = Timeout(socket = 60.seconds)
            // The client exists only for this one request and is closed when the block exits.
            OpenAI(OpenAIConfig(apiKey, timeout = timeout)).use { openAI ->
                val response = openAI.transcription(request)
                return response.text
            }
        }
    }

}

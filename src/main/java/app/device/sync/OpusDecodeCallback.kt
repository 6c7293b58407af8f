/*
 * Receives OPUS-to-PCM decode state changes. On success it converts the PCM file to WAV in an IO
 * coroutine, and on error it releases the manager's OPUS decoder.
 */
package app.device.sync

import app.util.AppUtils
import app.util.AppLogger
import com.jieli.jl_audio_decode.callback.OnStateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * OPUS 解码回调，解码完成后将 pcm 转为 wav
 **/
class OpusDecodeCallback(
    var pcmFilePath: String,
    var wavFilePath: String,
    var manager: BleManager
) : OnStateCallback {
    override fun onStart() {
        AppLogger.instance.log("录音OPUS解码 -》PCM 开始")
    }

    override fun onComplete(path: String?) {
        AppUtils.reportConcat("录音OPUS解码 -》PCM 完成 path：", path.orEmpty(), AppLogger.instance)

        // Conversion reads pcmFilePath, not the path passed in, and runs off the callback thread.
        GlobalScope.launch(Dispatchers.IO) { //线程调度
            pcmToWavCoroutine(pcmFilePath, wavFilePath, manager)
        }


    }

    override fun onError(errorCode: Int, msg: String?) {
        AppLogger.instance.log("录音OPUS解码 -》PCM 失败 code: $errorCode, $msg")
        manager.opusManager.release()

    }

}

/*
 * Wraps a raw 16 kHz, 16-bit mono PCM file in a 44-byte WAV header and copies the samples after
 * it. It then transcribes the WAV through AIManager and sends the text to the device. Both streams
 * are closed in nested finally blocks before transcription starts, so the WAV file is complete
 * when it is read. The text is packed into a command by CommandManager and handed to the given
 * BleManager.
 */
package app.device.sync

import app.net.ai.AIManager
import app.util.AppLogger
import app.bluetooth.manager.CommandManager
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 协程任务  pcm 转 wav 并进行语音转文字
 **/
suspend fun pcmToWavCoroutine(inFilename: String, outFilename: String, manager: BleManager) {

    //音频的采样率
    val longSampleRate: Long = 16000.toLong()
    //声道数，单声道为1，双声道为2
    val channels: Int = 1
    //位数 16位
    val RECORDER_BPP = 16
    //音频的数据量
    var totalAudioLen: Long = 0
    //码率:  采样频率*位数*声道数/8
    val byteRate = longSampleRate * RECORDER_BPP * channels / 8
    // 创建读取文件的流
    val inputStream : FileInputStream

    // 创建写入文件的流
    val outputStream : FileOutputStream

    //各种变量
    val sampleRate = longSampleRate  //采样率 16k
    // The buffer is 2 bytes × 16000 samples × 20 s = 640000 bytes, and larger files are copied in
    // several reads.
    val bData = ByteArray(2 *16000 * 20) //20s 的音频数据

    //读取流
    inputStream = FileInputStream(inFilename)
    try {
    outputStream = FileOutputStream(outFilename)
    try {
    //构造音频数据
    totalAudioLen = inputStream.channel.size()
    //添加头部
    //需要总的数据大小
    val totalDataLen = totalAudioLen + 36
    //WAV 构造44位 头文件
    val header = ByteArray(44)
    header[0] = 'R'.toByte() // RIFF/WAVE header
    header[1] = 'I'.toByte()
    header[2] = 'F'.toByte()
    header[3] = 'F'.toByte()
    // Sizes are written little-endian, low byte first. The RIFF size is the data length plus 36,
    // so 64000 PCM bytes give 64036.
    header[4] = (totalDataLen and 0xff).toByte()
    header[5] = (totalDataLen shr 8 and 0xff).toByte()
    header[6] = (totalDataLen shr 16 and 0xff).toByte()
    header[7] = (totalDataLen shr 24 and 0xff).toByte()
    header[8] = 'W'.toByte()
    header[9] = 'A'.toByte()
    header[10] = 'V'.toByte()
    header[11] = 'E'.toByte()
    header[12] = 'f'.toByte() // 'fmt ' chunk
    header[13] = 'm'.toByte()
    header[14] = 't'.toByte()
    header[15] = ' '.toByte()
    header[16] = 16 // 4 bytes: size of 'fmt ' chunk
    header[17] = 0
    header[18] = 0
    header[19] = 0
    header[20] = 1 // format = 1
    header[21] = 0
    header[22] = 1 // mono
    header[23] = 0
    header[24] = (sampleRate and 0xffL).toByte()
    header[25] = (sampleRate shr 8 and 0xffL).toByte()
    header[26] = (sampleRate shr 16 and 0xffL).toByte()
    header[27] = (sampleRate shr 24 and 0xffL).toByte()
    // The byte rate is 16000 × 16 × 1 / 8 = 32000, stored little-endian.
    header[28] = (byteRate and 0xff).toByte()
    header[29] = (byteRate shr 8 and 0xff).toByte()
    header[30] = (byteRate shr 16 and 0xff).toByte()
    header[31] = (byteRate shr 24 and 0xff).toByte()
    header[32] = (1 * RECORDER_BPP / 8).toByte() // block align
    header[33] = 0
    header[34] = RECORDER_BPP.toByte() // bits per sample
    header[35] = 0
    header[36] = 'd'.toByte()
    header[37] = 'a'.toByte()
    header[38] = 't'.toByte()
    header[39] = 'a'.toByte()
    //数据头长度
    header[40] = (totalAudioLen and 0xff).toByte()
    header[41] = (totalAudioLen shr 8 and 0xff).toByte()
    header[42] = (totalAudioLen shr 16 and 0xff).toByte()
    header[43] = (totalAudioLen shr 24 and 0xff).toByte()

    outputStream.write(header, 0, 44)
    //开始分段
    var readLen: Int
    // read returns -1 at end of file. Each chunk writes only readLen bytes, so a short final read
    // adds no leftover bytes from the buffer.
    while ((inputStream.read(bData).also { readLen = it }) != -1) {
        //  分段 写入到录音pcm文件
        outputStream.write(bData, 0, readLen)
    }

    //回收
    } finally {
        outputStream.close()
    }
    } finally {
        inputStream.close()
    }
    //语音转文字
    AppLogger.instance.log("录音PCM编码 -》WAV 完成 path：" + outFilename)
    // This is reached only if the copy finished without throwing. Any I/O exception leaves the
    // function after the finally blocks close the streams.
    val text = AIManager.getInstance().transcribe(outFilename)

    AppLogger.instance.log("录音转文字 -》 $text")
    // The command payload is the UTF-8 encoding of the transcribed text.
    val cmd = CommandManager.getInstance()
        .buildCommand(
            (-96).toByte(),
            3.toByte(),
            text.toByteArray(Charsets.UTF_8)
        )
    manager.sendPacketDelayed(cmd)
}

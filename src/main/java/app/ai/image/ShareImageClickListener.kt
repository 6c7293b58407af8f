/*
 * Shares the image shown by the activity when its imageUrl is a web address. The image is
 * downloaded on a new thread into a timestamped PNG in the cache directory. The file is exposed
 * through the FileProvider authority packageName + ".provider", and a share chooser is then opened
 * on the UI thread. Any exception during download leaves the URI null, so the click quietly does
 * nothing; a null or non-web imageUrl is ignored outright.
 */
package app.ai.image

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.core.content.FileProvider
import com.benda.fitpro.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dradanor.orunningplus.function.ai.AIImageShowActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * 分享按钮点击
 */
class ShareImageClickListener(private val activity: AIImageShowActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.imageUrl?.let {
            // Only strings matching Patterns.WEB_URL are handled; local paths fall through with no
            // action.
            if (Patterns.WEB_URL.matcher(it).matches()) {
                // The network read runs off the main thread, since blocking I/O there is not
                // allowed; results return through runOnUiThread.
                Thread {
                var path: Uri? = null;
                // it是图片地址 是网络地址
                try {
                    val urlConnection: URLConnection = FirebasePerfUrlConnection.instrument(URL(it).openConnection()) as URLConnection;
                    val connection: HttpURLConnection = urlConnection as HttpURLConnection;
                    connection.doInput = true;
                    connection.connect();
                    val input: InputStream = connection.inputStream;
                    // 将图片保存本地
                    val file = File(activity.cacheDir , "share_image_${System.currentTimeMillis()}.png");
                    try {
                    var out = FileOutputStream(file)
                    try {
                    val buffer = ByteArray(1024)
                    //读取bit到buffer里
                    do {
                        val len = input.read(buffer);
                        // read returns -1 at end of stream, which ends the loop here.
                        if (len > 0) {
                            //从buffer中把数据写到outputstream
                            out.write(buffer, 0, len);
                        } else {
                            break
                        }
                    } while (true);

                    } finally {
                        //关闭输入输出流
                        out.close();
                    }
                    } finally {
                        input.close();
                        connection.disconnect();
                    }
                    // 获取跟图片的路径,该路径正好是该app的privePath
                    path = FileProvider.getUriForFile(activity,activity.packageName+".provider", file)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // startActivity and the chooser run on the UI thread; path is read here after the
                // worker finished assigning it.
                activity.runOnUiThread {
                if (path != null) {
                    val shareIntent: Intent = Intent();
                    shareIntent.action = Intent.ACTION_SEND;//设置分享行为
                    shareIntent.putExtra(Intent.EXTRA_STREAM, path);
                    shareIntent.type = "image/*";//分享内容的类型
                    // The receiving app gets temporary read access to the content URI, since it
                    // cannot open the cache file directly.
                    shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;//授予读取URI权限
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.today_str_share)));//创建分享的Dialog
                }
                }
                }.start()
            }
        }
    }
}

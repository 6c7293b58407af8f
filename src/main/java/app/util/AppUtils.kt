package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import app.device.sync.UserDataStore
import app.util.date.ByteUtils
import app.util.locale.AppContextHolder
import com.benda.fitpro.R
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.WeatherKeyModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.system.exitProcess
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray

class AppUtils {
    companion object {

        /**
         * Registers the application for the app's helpers (the language holder works on it).
         */
        /** The helpers themselves, as callers reach them: AppUtils.colorUtilsInstance.parseColor(..). */
        @JvmField
        val colorUtilsInstance: Companion = this

        @JvmStatic
        fun init(context: Context) {
            // Only an Application instance is stored; an Activity or any other context passed here
            // is ignored, so callers must hand in the Application object itself.
            if (context is android.app.Application) {
                // The holder keeps this for the rest of the process, and a later init with another
                // Application overwrites it.
                AppContextHolder.application = context
            }
        }

        /** The package name the app runs under (the build flavour). */
        @JvmStatic
        fun getPackageName(context: Context): String = context.packageName

        // ---- log lines, message events and Realm query steps shared by many callers ----

        @JvmStatic
        fun newBuilderString(text: String): StringBuilder = StringBuilder().append(text)

        /** Bit [bit] of the notification switch mask (one bit per app the watch takes). */
        @JvmStatic
        fun isSwitchOn(bit: Int, mask: Long): Boolean = (mask shr bit) and 1L == 1L

        /** The mask with bit [bit] set to [on]. */
        @JvmStatic
        fun setSwitch(on: Boolean, bit: Int, mask: Long): Long =
            if (on) mask or (1L shl bit) else mask and (1L shl bit).inv()

        /** The phone's dialer package (the calls row's key), else the dial action itself. */
        @JvmStatic
        fun getCallPackageName(): String =
            OSportApplication.getContext().packageManager.resolveActivity(Intent(Intent.ACTION_DIAL), 0)
                ?.activityInfo?.packageName ?: Intent.ACTION_DIAL

        /** The phone's SMS app package (the SMS row's key), else the send-to action itself. */
        @JvmStatic
        fun getSmsPackageName(): String =
            OSportApplication.getContext().packageManager.resolveActivity(
                Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:10086")), 0
            )?.activityInfo?.packageName ?: Intent.ACTION_SENDTO

        /**
         * Appends value to the caller's builder, so the builder keeps it afterwards, then logs the
         * builder's whole text at debug level through AppLogger.
         */
        @JvmStatic
        fun logAppendedInt(sb: StringBuilder, value: Int) {
            sb.append(value)
            AppLogger.debug(sb.toString())
        }

        /**
         * Copies length bytes from source at sourcePos into dest at destPos, then starts a fresh
         * builder holding next; the builder has no link to the copied bytes. System.arraycopy
         * throws IndexOutOfBoundsException when either range runs past its array.
         */
        @JvmStatic
        fun copyBytesAndAppend(source: ByteArray, sourcePos: Int, dest: ByteArray, destPos: Int, length: Int, next: String): StringBuilder {
            System.arraycopy(source, sourcePos, dest, destPos, length)
            return StringBuilder().append(next)
        }

        /**
         * The value is concatenated directly after message, so message carries its own separator:
         * "count=" and 3 log "count=3".
         */
        @JvmStatic
        fun logDebugInt(message: String, value: Int, tag: String) {
            Log.d(tag, message + value)
        }

        /**
         * Same as logAppendedInt, but through android.util.Log under a caller-given tag instead of
         * AppLogger.
         */
        @JvmStatic
        fun logDebugBuilder(sb: StringBuilder, value: Int, tag: String) {
            sb.append(value)
            Log.d(tag, sb.toString())
        }

        /**
         * Error-level twin of logDebugInt; an overload taking a Throwable shares this name further
         * down.
         */
        @JvmStatic
        fun logError(message: String, value: Int, tag: String) {
            Log.e(tag, message + value)
        }

        /**
         * The throwable enters through its toString (class name and message), not as a stack
         * trace.
         */
        @JvmStatic
        fun reportThrowable(message: String, throwable: Throwable, logger: AppLogger) {
            logger.log(message + throwable)
        }

        /**
         * Not sticky: only subscribers registered at this moment receive the event.
         */
        @JvmStatic
        fun postMessage(messageType: String, eventBus: org.greenrobot.eventbus.EventBus) {
            eventBus.post(app.event.MessageEvent(messageType))
        }

        /** Sticky: a screen opened later still receives it. */
        @JvmStatic
        fun postWarningEvent(messageType: String, eventBus: org.greenrobot.eventbus.EventBus) {
            eventBus.postSticky(app.event.MessageEvent(messageType))
        }

        /**
         * Each query helper adds one equalTo condition to a query built elsewhere, and Realm joins
         * it with AND to the earlier conditions. This one matches the field against DateUtils2's
         * year of date.
         */
        @JvmStatic
        fun queryByDateRange(date: java.util.Date, query: io.realm.RealmQuery<*>, field: String) {
            query.equalTo(field, DateUtils2.getYear(date))
        }

        /**
         * Matches the field against DateUtils2's month of date.
         */
        @JvmStatic
        fun queryByDateEnd(date: java.util.Date, query: io.realm.RealmQuery<*>, field: String) {
            query.equalTo(field, DateUtils2.getMonth(date))
        }

        /**
         * Matches the field against DateUtils2's day of date.
         */
        @JvmStatic
        fun queryByDateStart(date: java.util.Date, query: io.realm.RealmQuery<*>, field: String) {
            query.equalTo(field, DateUtils2.getDay(date))
        }

        /**
         * These three take a caller-given formatter in place of DateUtils2; this one compares the
         * formatter's year of date.
         */
        @JvmStatic
        fun queryByDateYear(formatter: DateFormatter, date: java.util.Date, query: io.realm.RealmQuery<*>, field: String) {
            query.equalTo(field, formatter.getYear(date))
        }

        /**
         * Compares the formatter's month; this is the same condition queryByDateMonth adds.
         */
        @JvmStatic
        fun queryByDateTotal(formatter: DateFormatter, date: java.util.Date, query: io.realm.RealmQuery<*>, field: String) {
            query.equalTo(field, formatter.getMonth(date))
        }

        /**
         * Compares the formatter's day of date.
         */
        @JvmStatic
        fun queryByDateDay(formatter: DateFormatter, date: java.util.Date, query: io.realm.RealmQuery<*>, field: String) {
            query.equalTo(field, formatter.getDay(date))
        }

        /** Shows the built options picker with [bgColor] and the three columns. */
        @JvmStatic
        fun showOptionsPicker(
            builder: com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder,
            bgColor: Int, first: List<Any?>?, second: List<Any?>?, third: List<Any?>?
        ) {
            // The background colour goes onto the builder before build, then the three column
            // lists are handed to the built picker, which is shown at once.
            val picker = builder.setBgColor(bgColor).build<Any?>()
            picker.setNPicker(first, second, third)
            picker.show()
        }

        /**
         * The map, list and value reporters concatenate through toString: "params " and {a=1} log
         * "params {a=1}".
         */
        @JvmStatic
        fun reportMap(message: String, map: Map<*, *>, logger: AppLogger) {
            logger.log(message + map)
        }

        @JvmStatic
        fun reportStringInt(message: String, value: Int, logger: AppLogger) {
            logger.log(message + value)
        }

        /**
         * The builder variants append in place and then log the builder's full text, so the
         * caller's builder grows with every call.
         */
        @JvmStatic
        fun appendIntAndReport(sb: StringBuilder, value: Int, logger: AppLogger) {
            sb.append(value)
            logger.log(sb.toString())
        }

        @JvmStatic
        fun appendListAndReport(sb: StringBuilder, list: List<*>?, logger: AppLogger) {
            sb.append(list)
            logger.log(sb.toString())
        }

        /**
         * ("w=", 3, " h=", 4, "") gives a builder holding "w=3 h=4".
         */
        @JvmStatic
        fun newBuilderMixed(first: String, firstValue: Int, second: String, secondValue: Int, third: String): StringBuilder =
            StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)

        /**
         * Appends in place and returns nothing: 3, "/", 5, ")" add "3/5)" to the caller's builder.
         */
        @JvmStatic
        fun appendIntStringIntString(sb: StringBuilder, first: Int, separator: String, second: Int, suffix: String) {
            sb.append(first).append(separator).append(second).append(suffix)
        }

        /**
         * A StringBuffer rather than a StringBuilder; its append methods are synchronized.
         */
        @JvmStatic
        fun newStringBufferAppend(text: String): StringBuffer = StringBuffer().append(text)

        /**
         * Writes run in order, so if both keys are equal the map ends up holding secondValue.
         */
        @JvmStatic
        fun putTwo(firstValue: Int, map: MutableMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }

        /** The Bluetooth address of the watch now connected. */
        @JvmStatic
        fun getBleAddress2(): String = UserDataStore.getInstance().getDeviceInfo().bleAddress

        @JvmStatic
        fun newBuilderChar(value: Char): StringBuilder = StringBuilder().append(value)

        /**
         * Appends in place and returns the full text: a builder holding "HR " with 72 and '%'
         * gives "HR 72%".
         */
        @JvmStatic
        fun appendIntChar(sb: StringBuilder, value: Int, suffix: Char): String {
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        /**
         * In Kotlin, Char plus String yields a String: '#' and "FF0000" give "#FF0000".
         */
        @JvmStatic
        fun concatCharString(prefix: Char, text: String): String = prefix + text

        /** [text] appended to [sb], read as an int in [radix]. */
        @JvmStatic
        fun parseBuilderInt(sb: StringBuilder, text: String, radix: Int): Int {
            // Integer.valueOf throws NumberFormatException if the combined text is not a number in
            // radix; a builder holding "1" with "f" in radix 16 gives 31.
            sb.append(text)
            return Integer.valueOf(sb.toString(), radix)
        }

        @JvmStatic
        fun reportConcat(first: String, second: String, logger: AppLogger) {
            // Plain concatenation with no separator between first and second.
            logger.log(first + second)
        }

        @JvmStatic
        fun reportBooleanConcat(message: String, value: Boolean, logger: AppLogger) {
            logger.log(message + value)
        }

        @JvmStatic
        fun reportList(message: String, list: List<*>?, logger: AppLogger) {
            logger.log(message + list)
        }

        @JvmStatic
        fun appendStringAndReport(sb: StringBuilder, text: String, logger: AppLogger) {
            // The appended text stays in the caller's builder after logging.
            sb.append(text)
            logger.log(sb.toString())
        }

        @JvmStatic
        fun appendBooleanAndReport(sb: StringBuilder, value: Boolean, logger: AppLogger) {
            sb.append(value)
            logger.log(sb.toString())
        }

        /** [text] appended to [sb], shown in [view]. */
        @JvmStatic
        fun setBuilderString(sb: StringBuilder, text: String, view: com.dradanor.orunningplus.view.them.ThemeTextView) {
            // The builder keeps the appended text after it is shown.
            sb.append(text)
            view.text = sb.toString()
        }

        /** A string resource in the app's language. */
        @JvmStatic
        fun getResourceString(companion: OSportApplication.Companion, resId: Int, expression: String): String =
            companion.getContext().resources.getString(resId)

        /**
         * Both Throwable overloads send message plus the throwable's toString to
         * AppLogger.logError; logError(String, Int, String) above uses android.util.Log instead.
         */
        @JvmStatic
        fun logFailure(message: String, throwable: Throwable, logger: AppLogger) {
            logger.logError(message + throwable)
        }

        @JvmStatic
        fun logError(message: String, throwable: Throwable, logger: AppLogger) {
            logger.logError(message + throwable)
        }

        /** sb + text + first + second, as text. */
        @JvmStatic
        fun appendAndBuild(sb: StringBuilder, text: String, first: Char, second: Char): String =
            sb.append(text).append(first).append(second).toString()

        /**
         * The !! throws NullPointerException if the drawable resource cannot be loaded.
         */
        @JvmStatic
        fun getResourceDrawable(companion: OSportApplication.Companion, paramName: String, drawableRes: Int): android.graphics.drawable.Drawable =
            ContextCompat.getDrawable(companion.getContext(), drawableRes)!!

        /** The colour [colorRes] added to [list]. */
        @JvmStatic
        fun addResourceColor(companion: OSportApplication.Companion, colorRes: Int, list: ArrayList<Int>) {
            // ContextCompat.getColor resolves the colour int against the application context, and
            // it is added at the end of list.
            list.add(ContextCompat.getColor(companion.getContext(), colorRes))
        }

        @JvmStatic
        fun queryByDateMonth(formatter: DateFormatter, date: java.util.Date, query: io.realm.RealmQuery<*>, field: String) {
            // Adds the same condition as queryByDateTotal.
            query.equalTo(field, formatter.getMonth(date))
        }

        /** Records of the watch now connected, by its address in [field]. */
        @JvmStatic
        fun queryByMacAddress(query: io.realm.RealmQuery<*>, field: String) = queryByBleAddress(query, field)

        /** Records of the watch now connected. */
        @JvmStatic
        fun queryByBleAddress(query: io.realm.RealmQuery<*>, field: String) {
            // Reads the address afresh on each call, so a query built after switching watches
            // filters on the new watch.
            query.equalTo(field, UserDataStore.getInstance().getDeviceInfo().bleAddress)
        }

        /**
         * The parameter order differs from the field order: the string field and its value come
         * first, then the int value comes before its field name.
         */
        @JvmStatic
        fun queryTwoFields(query: io.realm.RealmQuery<*>, stringField: String, stringValue: String, intValue: Int, intField: String) {
            query.equalTo(stringField, stringValue)
            query.equalTo(intField, intValue)
        }

        /**
         * 獲取App的版本號
         */
        @Synchronized
        fun getVersionCode(context: Context): Int {
            // 0 means the package lookup failed. @Synchronized locks the companion object, which
            // all four synchronized lookups share, so no two of them run at the same time.
            var verCode = 0
            try {
                verCode =
                    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return verCode
        }

        @Synchronized
        fun getVersionName(context: Context): String? {
            // null on failure; getAppInfo turns null into empty text.
            var verCode: String? = null
            try {
                verCode =
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return verCode
        }

        /** The app's name and version, as the feedback mail's subject gives them. */
        @JvmStatic
        fun getAppInfo(context: Context): String = "${getAppName(context) ?: ""} ${getVersionName(context) ?: ""}"

        /**
         * 獲取應用程序名稱
         */
        @Synchronized
        fun getAppName(context: Context): String? {
            // labelRes is 0 when the label is plain text rather than a resource; getString then
            // throws, the catch takes it and null comes back.
            var appName: String? = null
            try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(
                    context.packageName, 0
                )
                val labelRes = packageInfo.applicationInfo!!.labelRes
                appName = context.resources.getString(labelRes)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return appName
        }


        /**
         * 獲取包名
         */
        @Synchronized
        fun getPackageName2(context: Context): String {
            // On success this equals context.packageName; on failure it is "".
            var packageName = ""
            try {
                packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return packageName
        }

        //跳轉到GooglePlay
        fun openPlayStore(context: Context) {
            // The first choice is a market: URI pinned to the Play Store app package, and it is
            // started only if some activity resolves it, so a device without the store falls
            // through to the web page.
            try {
                var intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=" + OSportApplication.context.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.setPackage("com.android.vending")
                if (intent.resolveActivity(context.packageManager) != null) {  //可以接收
                    context.startActivity(intent)
                } else{
                    // The fallback opens the store's web page in whatever app handles it; if
                    // nothing resolves either intent, the method returns without doing anything.
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + OSportApplication.context.packageName)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
                // Reached when an intent resolved but starting it still found no activity.
                AppLogger.error("跳轉失敗 ", anfe)
            }
        }

        /**
         * 計算兩個經緯度之間的距離（米），保留4位小數
         */
        fun getDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
            // Haversine formula: both latitudes and the longitude difference go to radians, the
            // half-chord term combines the latitude difference with the longitude difference
            // weighted by both latitude cosines, and asin of its root gives the central angle.
            val radLat1 = lat1 * Math.PI / 180.0
            val radLat2 = lat2 * Math.PI / 180.0
            val a = radLat1 - radLat2
            val b = (lng1 - lng2) * Math.PI / 180.0
            var s = 2 * Math.asin(
                Math.sqrt(
                    Math.pow(Math.sin(a / 2), 2.0) +
                            Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2.0)
                )
            )
            // The central angle times the radius 6378137.0 gives metres.
            s *= 6378137.0
            // Rounds to 4 decimals: 123.456789 m becomes 1234567.89, rounds to 1234568, is divided
            // back to 123.4568 and is then narrowed to Float.
            return ((s * 10000).roundToLong() / 10000.0).toFloat()
        }

        fun calcStepLength(stepsRemainder: Int): Float {
            val userInfo = UserDataStore.getInstance().getUserInfo()
            // Heights under 120 count as unset and are replaced by 175.
            val height = if (userInfo.height < 120) 175f else userInfo.height.toFloat()
            // Gender 0 takes 0.4 of height per step, any other gender 0.35: height 170, gender 0
            // and 1000 steps give 170*0.4*1000/100000 = 0.68.
            return if (userInfo.gender == 0)
                (height * 0.4 * stepsRemainder / 100000).toFloat()
            else
                (height * 0.35 * stepsRemainder / 100000).toFloat()
        }

        @Throws(IOException::class)
        fun writeStreamToFile(input: InputStream, file: File?) {
            var os: OutputStream? = null

            try {
                var bytesRead = 0
                val buffer = ByteArray(2048)

                // FileOutputStream truncates an existing file; a null file throws here, passes
                // through the catch and is rethrown.
                os = FileOutputStream(file)

                // read returns -1 at end of stream. Errors are logged and rethrown, so the caller
                // does not take a partial file for the whole.
                while ((input.read(buffer).also { bytesRead = it }) > -1) {
                    os.write(buffer, 0, bytesRead)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("writeBytesToFile", "writeBytesToFile: $e")
                throw e
            } finally {
                // Only the output stream is closed; input stays open and the caller still owns it.
                os?.close()
            }
        }

        /**
         * 縮放圖片
         */
        fun scaleBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            // 获得图片的宽高
            val width = bm.width
            val height = bm.height
            // 计算缩放比例
            val scaleWidth = newWidth.toFloat() / width
            // Width and height scale separately, so the aspect ratio may change: 200x100 to
            // 100x100 scales by 0.5 and 1.0.
            val scaleHeight = newHeight.toFloat() / height
            // 取得想要缩放的matrix参数
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            // 得到新的图片
            val newBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
            // The source bitmap is left as it is; the caller still owns it.
            return newBitmap
        }


        fun parseColor(text: String?): Int {
            // Null or empty text gives white; any other text goes to Color.parseColor, which
            // throws IllegalArgumentException for an unknown format.
            return if (TextUtils.isEmpty(text)) Color.WHITE else Color.parseColor(text)
        }


        fun calcWeightFactor(stepsRemainder: Int): Float {
            val userInfo = UserDataStore.getInstance().getUserInfo()
            var weight: Float = userInfo.weight.toFloat()
            // CURR_UNIT 1 marks the stored weight as pounds, and 0.45359236 converts it to
            // kilograms.
            if (PreferenceStore.getInt("CURR_UNIT", 0) == 1) {
                weight *= 0.45359236f
            } //更換為了kg為單位的處理
            weight -= 15
            // For 70 kg and 1000: (70-15)*1000*0.000693 + 0.005895 = 38.120895. A weight below 15
            // makes the product negative.
            return (0.005895f + weight * stepsRemainder * 0.000693f)
        }

        fun calcWeightBasedValue(value: Float): Float {
            val userInfo = UserDataStore.getInstance().getUserInfo()
            var weight: Float = (userInfo.weight).toFloat()
            weight -= 10
            // Gender 1 gives (weight-10)*value, and other genders 1.3 times that: weight 70 with
            // value 2 gives 120, otherwise 156.
            val ret = when (userInfo.gender) {
                1 -> {
                    weight * value
                }
                else -> {
                    (weight * 1.3 * value).toFloat()
                }
            }
            return ret
        }

        /**
         * 按給定格式格式化數字，小數點固定為'.'
         */
        fun formatDecimal(formart: String, number: Float): String {
            val df = DecimalFormat(formart)
            // US symbols also fix the grouping separator as ',', so "#,##0.0" with 1234.56 gives
            // "1,234.6" on any device locale.
            val symbols = DecimalFormatSymbols(Locale.US)
            symbols.decimalSeparator = '.'
            df.decimalFormatSymbols = symbols
            // The Float is widened to Double before formatting, so 0.1f is formatted from
            // 0.10000000149…, which shows only with many fraction digits; DecimalFormat rounds
            // HALF_EVEN.
            return df.format(number.toDouble())
        }

        /**
         * 讀取圖片尺寸並計算採樣率，文件不存在時返回null
         */
        fun getBitmapOptions(path: String?, maxWidth: Int, maxHeight: Int): BitmapFactory.Options? {
            val options = BitmapFactory.Options()
            // When no file exists at path, the method returns null and the caller must check for
            // that before decoding.
            if (File(path).exists()) {
                // The first decode, with inJustDecodeBounds set, fills only outWidth and outHeight
                // and allocates no pixels.
                options.inJustDecodeBounds = true
                // RGB_565 stays set for the caller's real decode: two bytes per pixel and no
                // alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                BitmapFactory.decodeFile(path, options)
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Cleared so that passing the returned options to decodeFile again decodes the
                // pixels.
                options.inJustDecodeBounds = false
                var sampleSize = 1
                // The sample size comes from the longer side with integer division, e.g. 4000×3000
                // with maxWidth 1000 gives 4, but 1999 wide gives 1. A square image uses the
                // width branch.
                if (outWidth >= outHeight && outWidth > maxWidth) {
                    sampleSize = outWidth / maxWidth
                } else if (outHeight > outWidth && outHeight > maxHeight) {
                    sampleSize = outHeight / maxHeight
                }
                // Floors the size at 1, for example when a negative limit makes the division
                // negative.
                if (sampleSize <= 0) {
                    sampleSize = 1
                }
                // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 acts
                // as 2.
                options.inSampleSize = sampleSize
                return options
            }
            return null
        }

        fun getDialerPackage(): String {
            val intent = Intent(Intent.ACTION_DIAL)
            val info = OSportApplication.context.packageManager.resolveActivity(intent, 0)
            // When no app handles the dial intent, the action string itself is returned, so
            // callers always get a non-empty key; the result matches getCallPackageName.
            if (info != null) {
                return info.activityInfo.packageName
            }
            return Intent.ACTION_DIAL
        }

        fun getSmsAppPackage(): String {
            // The intent is only resolved and never started, so nothing is sent.
            val smsToUri = Uri.parse("smsto:10086")
            val intent = Intent(Intent.ACTION_SENDTO, smsToUri)
            val info = OSportApplication.context.packageManager.resolveActivity(intent, 0)
            if (info != null) {
                return info.activityInfo.packageName
            }
            return Intent.ACTION_SENDTO
        }

        fun getContactName(context: Context, phoneNo: String?): String? {
            // Null or "" gives null; a number that matches no contact gives the number itself.
            if (phoneNo == null || phoneNo == "") return null
            var contactName: String = phoneNo
            var cursor: Cursor? = null
            try {
                // PhoneLookup matches by phone number; Uri.encode keeps characters such as '+'
                // intact in the path.
                val contactUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNo)
                )
                cursor = context.contentResolver.query(
                    contactUri,
                    arrayOf(ContactsContract.Data.DISPLAY_NAME),
                    null,
                    null,
                    null
                )
                // Only the first matching row's display name is taken.
                if (cursor != null && cursor.moveToFirst()) {
                    contactName = cursor.getString(0)
                    AppLogger.info("contactName $contactName $cursor ")
                }
                cursor?.close()
                //添加SMS
                if (PreferenceStore.getBoolean("SMS_REPLY", false)) {
                    contactName = "$contactName:$phoneNo"
                }
            } catch (e: Exception) {
                // On any failure, such as a missing contacts permission, the value built so far is
                // returned.
                AppLogger.error("getContactName 出錯 ", e)
            }

            return contactName
        }

        fun endCall(): Boolean {
            val context = OSportApplication.context
            //Check API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //P以上
                val telecomManager =
                    context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(
                        OSportApplication.context,
                        "android.permission.ANSWER_PHONE_CALLS"
                    ) != 0
                ) {
                    return false
                }
                // When TelecomManager reports that no call was ended, control falls through to the
                // reflective route below.
                if (telecomManager.endCall()) {
                    return true
                }
            }
            // 通過反射調用ITelephony.endCall()
            try {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Reflection finds the getITelephony method on the concrete TelephonyManager
                // class, makes it accessible and calls endCall on the object it returns; a missing
                // method or any access failure lands in the catch and gives false.
                val iTelephonyMethod =
                    Class.forName(telephony.javaClass.name).getDeclaredMethod("getITelephony")
                iTelephonyMethod.isAccessible = true
                val instanceITelephony = iTelephonyMethod.invoke(telephony)
                val aClass = Class.forName(instanceITelephony.javaClass.name)
                val aClassMethod = aClass.getDeclaredMethod("endCall")
                aClassMethod.invoke(instanceITelephony)
                // true only means the reflective call returned without throwing.
                return true
            } catch (e: Exception) {
                Log.e("EndCall", "EndCall Error", e)
                return false
            }
        }

        fun incrementMacAddress(address: String): String {
            var mac = address
            // Colons are stripped; every character must be an uppercase hex digit, since each is
            // looked up in the uppercase table, and an odd trailing character is dropped.
            if (address.length != 0) {
                mac = address.replace(":".toRegex(), "")
            }
            val hx = "0123456789ABCDEF"
            val n = mac.length / 2
            val bts = ByteArray(n)
            for (i in 0 until n) {
                bts[i] = ((hx.indexOf(mac[2 * i]) shl 4) or hx.indexOf(mac[2 * i + 1])).toByte()
            }

            // 按大端序將最多8個字節轉為long，超過8個字節時為0
            var oldMac = 0L
            if (bts.size <= 8) {
                for (b in bts) {
                    // Packs the bytes big-endian: "AA:BB:CC:DD:EE:FF" becomes 0xAABBCCDDEEFF;
                    // input longer than 8 bytes leaves 0, so the result is 00:00:00:00:00:01.
                    oldMac = (oldMac shl 8) or (b.toLong() and 0xffL)
                }
            }

            // 加1後取低6個字節
            val newMac = oldMac + 1L
            // Adding 1 carries across bytes: 0xAABBCCDDEEFF becomes 0xAABBCCDDEF00, or
            // AA:BB:CC:DD:EF:00. For an all-FF address the sum is 0x1000000000000, whose low six
            // bytes are all zero, and a 7- or 8-byte input loses its top bytes.
            val newBytes = ByteArray(6)
            for (i in 0 until 6) {
                newBytes[i] = (newMac shr (40 - 8 * i) and 0xffL).toByte()
            }

            val hex = ByteUtils.bytesToHex(newBytes)
            val builder = StringBuilder()
            var i = 0
            // Takes two characters per byte from bytesToHex and joins the pairs with colons, with
            // none before the first.
            while (i < hex.length) {
                if (i != 0) {
                    builder.append(":")
                }
                builder.append(hex[i])
                builder.append(hex[i + 1])
                i += 2
            }
            return "" + builder.toString()
        }

        fun mapIconCode(orgCode: Int): Int {
            var icon = orgCode
            // Codes outside this list, such as 0 or 24, come back unchanged; for codes inside it,
            // the when picks the new number.
            if (arrayOf(
                    1,
                    2,
                    3,
                    4,
                    5,
                    6,
                    7,
                    8,
                    9,
                    10,
                    11,
                    12,
                    13,
                    14,
                    15,
                    16,
                    17,
                    18,
                    19,
                    20,
                    21,
                    22,
                    23,
                    -23,
                    27,
                    28,
                    29,
                    30,
                    31
                ).contains(orgCode)
            ) {
                when (orgCode) {
                    1 -> icon = 1
                    2 -> icon = 2
                    3 -> icon = 3
                    4 -> icon = 4
                    5 -> icon = 5
                    // The mapping is not a shift: 12 becomes 8, 8 becomes 9, 23 becomes 33 and -23
                    // becomes 23.
                    12 -> icon = 8
                    8 -> icon = 9
                    10 -> icon = 10
                    6 -> icon = 11
                    31 -> icon = 12
                    22 -> icon = 13
                    15 -> icon = 14
                    16 -> icon = 15
                    13 -> icon = 16
                    11 -> icon = 17
                    7 -> icon = 18
                    -23 -> icon = 23
                    17 -> icon = 24
                    18 -> icon = 25
                    19 -> icon = 26
                    20 -> icon = 27
                    21 -> icon = 28
                    27 -> icon = 29
                    28 -> icon = 30
                    29 -> icon = 31
                    30 -> icon = 32
                    23 -> icon = 33
                    14 -> icon = 50
                    9 -> icon = 51
                    else -> {
                    }
                }
            }
            return icon
        }

        fun convertCode(code: Int): Int {
            // Reverses mapIconCode for its outputs up to 18 and for 50 and 51: mapIconCode(12)=8
            // and convertCode(8)=12, and mapIconCode(14)=50 and convertCode(50)=14. Codes above 18
            // other than 50 and 51 pass through, so 24 to 33 are not mapped back.
            return when (code) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                50 -> 14
                51 -> 9
                else -> {
                    // The nesting only splits the table; each code matches at most one branch.
                    when (code) {
                        8 -> 12
                        9 -> 8
                        10 -> 10
                        11 -> 6
                        else -> {
                            when (code) {
                                14 -> 15
                                15 -> 16
                                16 -> 13
                                17 -> 11
                                18 -> 7
                                else -> code
                            }
                        }
                    }
                }
            }
        }

        fun getFaqUrl(): String {
            // German gives "-de.html" and Traditional Chinese in Taiwan "-zh-TW.html".
            val languageTag = "-" + getLanguageTag()
            val languageTagString = "$languageTag.html"

            // The remote status is sent only after a successful diagnostics run; otherwise
            // support_status is "0".
            val remoteSupportStatus = getRemoteConfigString("support_status")
            val supportStatus =
                when (PreferenceStore.getBoolean("IS_DIAGNOSTICS_SUCCESS", false)) {
                    true -> remoteSupportStatus
                    else -> "0"
                }

            val deviceModel =
                (UserDataStore.getInstance()
                    .getDeviceInfo().bleName ?: "").uppercase(Locale.ROOT).replace(Regex("\\s"), "")

            // support_status is added to the remote URL's query so that buildUrl parses it
            // together with the URL's other parameters.
            val fullUrl = buildUrl(
                OSportApplication.remoteConfig.getString("faq_url") + "?support_status=" + supportStatus,
                false
            )

            AppLogger.info("faq_url：$fullUrl")

            // The page's "-xx" placeholder becomes the language tag, and a "-xx.php" page is also
            // turned into ".html", so faq-xx.php becomes faq-en.html. A URL without a placeholder
            // is returned as built.
            if (fullUrl.contains("-xx.html")) {
                return fullUrl.replace("-xx.html", languageTagString)
            } else if (fullUrl.contains("-xx.php")) {
                return fullUrl.replace("-xx.php", languageTagString)
            }
            return fullUrl
        }

        fun getPrivacyPolicyUrl(): String {
            val languageTag = "-" + getLanguageTag()
            val languageTagString = "$languageTag.html"
            // Same pattern as getFaqUrl for the privacy-policy key, without support_status.
            val fullUrl = buildUrl(
                OSportApplication.remoteConfig.getString("privacypolicy_url"),
                false
            )

            if (fullUrl.contains("-xx.html")) {
                return fullUrl.replace("-xx.html", languageTagString)
            } else if (fullUrl.contains("-xx.php")) {
                return fullUrl.replace("-xx.php", languageTagString)
            }
            return fullUrl
        }

        fun getFaqEcgUrl(): String {
            val languageTag = "-" + getLanguageTag()
            val languageTagString = "$languageTag.html"
            // Same pattern for the ECG FAQ key.
            val fullUrl = buildUrl(
                OSportApplication.remoteConfig.getString("faqecg_url"),
                false
            )

            if (fullUrl.contains("-xx.html")) {
                return fullUrl.replace("-xx.html", languageTagString)
            } else if (fullUrl.contains("-xx.php")) {
                return fullUrl.replace("-xx.php", languageTagString)
            }
            return fullUrl
        }

        fun getLanguageTag(): String {
            var ret = Locale.getDefault().language
            // Only Chinese and Portuguese carry the country, as in zh-CN against zh-TW, or pt-BR
            // against pt-PT; other languages are bare, such as "en".
            if (ret == "zh" || ret == "pt") {
                ret = "$ret-${Locale.getDefault().country}"
            }
            return ret
        }

        fun getLocaleString(): String {
            // Reads the locale from AppContextHolder, not from Locale.getDefault() as
            // getLanguageTag does.
            var ret = AppContextHolder.getLocale().language
            // A "us" language becomes "en"; the result is language_country, such as "en_US", or
            // "en_" when the locale has no country.
            if (ret == "us") {
                ret = "en"
            }
            return "${ret}_${AppContextHolder.getLocale().country}"
        }

        fun getLastKnownLocation(): Location? {
            val context = OSportApplication.context
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // true restricts the list to enabled providers.
            val providers = locationManager.getProviders(true)
            var bestLocation: Location? = null
            // Both fine and coarse location must be granted; otherwise null is returned without
            // asking any provider.
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_FINE_LOCATION"
                ) == 0 && ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) == 0
            ) {
                // 取精度最高的最後已知位置
                for (provider in providers) {
                    val location = locationManager.getLastKnownLocation(provider) ?: continue
                    // A smaller accuracy value is a smaller error radius, so the most precise fix
                    // wins whatever its age.
                    if (bestLocation == null || location.accuracy < bestLocation.accuracy) {
                        bestLocation = location
                    }
                }
            }
            return bestLocation
        }

        /** The splash's step once the server's config is good: the fetched Remote Config values take effect. */
        @JvmStatic
        fun applyRemoteConfig() {
            OSportApplication.remoteConfig.activate()
        }

        fun getRemoteConfigString(key: String): String {
            val firebaseRemoteConfig = OSportApplication.remoteConfig

            // Activates before each read, so values fetched since the last activation apply to
            // this lookup.
            firebaseRemoteConfig.activate()

            return firebaseRemoteConfig.getString(key)
        }

        fun buildUrl(fbrcUrl: String, isWeatherReq: Boolean): String {

            // An unparsable remote value throws MalformedURLException, which is not caught here.
            val url = URL(fbrcUrl)
            val temp = StringBuilder()

            //通過FirebaseRemoteConfig獲取的URL的問號後面的參數
            val map = HashMap<String, String>()

            val query = url.query
            if (query != null) {
                // Each non-empty "key=value" pair is split at '='; text after a second '=' is
                // dropped, so "sig=a=b" gives sig -> a.
                query.split("&").forEach {
                    if (it.isNotEmpty()) {
                        val p = it.split("=")
                        map[p[0]] = p[1]
                    }
                }
            }

            // 公共參數中沒有的URL參數補充進去
            val serverParamModel = OSportApplication.serverParameter
            // Server values win on duplicate keys, since remote pairs are added only when the key
            // is absent; the additions are written into the server parameter's valueMap itself.
            val params = serverParamModel.valueMap

            map.forEach {
                if (!params.containsKey(it.key)) {
                    params[it.key] = it.value
                }
            }

            //將參數拼接到URL上
            params.forEach {
                // Keys and values are joined as they are, with no encoding applied here.
                if (temp.isNotEmpty()) {
                    temp.append("&")
                }
                temp.append(it.key).append("=").append(it.value)
            }

            // 天氣請求時附加CRC參數
            if (isWeatherReq) {
                // The CRC parameters are appended last, only for weather requests, and may repeat
                // a key already present.
                serverParamModel.getCrcValueMap().forEach {
                    if (temp.isNotEmpty()) {
                        temp.append("&")
                    }
                    temp.append(it.key).append("=").append(it.value)
                }
            }

            // Only the remote URL's protocol, host, port and path survive, and the merged
            // parameters replace its query: host:8443/api?a=1 keeps host:8443/api and ends with
            // the server parameters plus a=1, in map order.
            if (url.port != -1) { // 有指定連接埠號碼
                return "${url.protocol}://${url.host}:${url.port}${url.path}?${temp}"
            } else {
                return "${url.protocol}://${url.host}${url.path}?${temp}"
            }
        }

        @Throws(MalformedURLException::class)
        fun isSameHost(fbrcUrl: String): Boolean {
            val url = URL(fbrcUrl)

            // Only the hosts are compared, so scheme, port and path may differ; either URL may
            // throw MalformedURLException.
            val otaUrl = URL(OSportApplication.remoteConfig.getString("otav2_url"))

            return url.host == otaUrl.host
        }

        fun setBit(isSet: Boolean, pos: Int, bitmap: Long): Long {
            return if (isSet) {
                // 0b0101 with pos 1 set gives 0b0111, and pos 2 cleared gives 0b0001; a Long shift
                // uses the low six bits of pos, so pos 64 acts as 0. Gives the same results as
                // setSwitch.
                bitmap or (1L shl pos)
            } else {
                bitmap and (1L shl pos).inv()
            }
        }

        fun testBit(pos: Int, bitmap: Long): Boolean {
            // 0b0101 gives true at pos 2 and false at pos 1, the same as isSwitchOn.
            return ((bitmap shr pos) and 1L) == 1L
        }

        @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Needs an active network whose transport is Wi-Fi, cellular or Ethernet; other
            // transports such as Bluetooth count as unavailable, and whether the network reaches
            // the internet is not checked.
            return networkCapabilities != null && (networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ))
        }

        /**
         * func runs on the caller's thread when a key is at hand, but later on OkHttp's worker
         * thread when a request has to be made.
         */
        fun getWeatherApiKey(func: (String) -> Unit) {
            val openweatherKeys = ArrayList<String>()
            try {
                // A missing or malformed array leaves the list empty, and the method falls back to
                // the stored key.
                val openweatherKeysJson = JSONArray(
                    OSportApplication.remoteConfig.getString("openweather_keys_array")
                )
                for (i in 0 until openweatherKeysJson.length()) {
                    openweatherKeys.add(openweatherKeysJson.getString(i))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (openweatherKeys.isNotEmpty()) {
                val androidId = OSportApplication.serverParameter.androidId
                if (androidId.length >= 4) {
                    // The last four Android ID characters are read as hex to pick a key: "…00ff"
                    // gives 255, and with 3 keys 255 % 3 = 0 picks the first. A device keeps
                    // getting the same key while the array stays the same.
                    val key = androidId.substring(androidId.length - 4, androidId.length)
                    // 使用用戶分配的進行訪問
                    func(
                        openweatherKeys[key.toInt(16) % openweatherKeys.size]
                    )
                } else {
                    // IDs shorter than four characters all share the first key.
                    func(openweatherKeys[0])
                }
            } else {
                // 使用備用的進行訪問
                val openWeatherKey =
                    PreferenceStore.getString("open_weather_key", "")
                if (openWeatherKey.isNotEmpty()) {
                    val timestampValue =
                        PreferenceStore.getLong("expiration", -99999999L)

                    // The comparison is in seconds, so the stored expiration is expected in epoch
                    // seconds.
                    val now = System.currentTimeMillis() / 1000
                    //使用獲取的key
                    if (now > timestampValue) {
                        // A key with no saved expiration reads the default -99999999 and counts as
                        // expired.
                        requestWeatherApiKey(func)
                    }
                    else {
                        func(openWeatherKey)
                    }
                } else {
                    requestWeatherApiKey(func)
                }
            }


        }

        fun requestWeatherApiKey(func: (String) -> Unit) {
            // The value is only logged; nothing else in this method reads it.
            val timeDeviationValue =
                PreferenceStore.getLong("time_deviation_value", -99999999L)
            AppLogger.info("timeDeviationValue -> $timeDeviationValue")
            AppLogger.info("requestNetWeatherApiKey time -> ${System.currentTimeMillis() / 1000}")
            // The let block yields the URL when it is non-empty and "" otherwise, the same text
            // either way.
            val openweatherKeysUrl =
                OSportApplication.remoteConfig.getString("openweather_keys_url")
                    .let { url ->
                        var weatherKeysUrl = ""
                        if (url.isNotEmpty()) {
                            weatherKeysUrl = url
                        }
                        weatherKeysUrl
                    }

            if (openweatherKeysUrl.isEmpty()) {
                //不更新key 交回上层请求天气
                func("")
                return
            }
            // true adds the CRC parameters to the merged query.
            val path = buildUrl(openweatherKeysUrl, true)
            AppLogger.info("请求天气key的连接：$path")

            // The call is enqueued asynchronously with a new OkHttpClient; the Firebase
            // Performance wrapper records the request's timing while OkHttp hands the result to
            // WeatherKeyCallback.
            FirebasePerfOkHttpClient.enqueue(
                OkHttpClient().newCall(Request.Builder().url(path).build()),
                WeatherKeyCallback(func)
            )
        }


        /**
         * OkHttp runs these callbacks on its own worker thread, so onKey is not called on the main
         * thread. On network failure onKey gets "", as when the server gives no key.
         */
        class WeatherKeyCallback(private val onKey: (String) -> Unit) : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.info("请求天气key Request failed: ${e.message}")
                //不更新key 交回上层请求天气
                onKey("")
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body once; a null body gives null, which ends in
                // onKey("").
                val responseData: String? = response.body?.string()

                AppLogger.info("请求天气key json返回：${responseData?.length}")

                if (responseData?.isNotEmpty() == true) {
                    AppLogger.info("请求天气key json返回：${responseData.length}")
                    val apiResponse = Gson().fromJson(responseData, WeatherKeyModel::class.java)
                    AppLogger.info("请求天气key apiResponse：${apiResponse.status}")
                    // Only status "success" stores anything; any other status reports "".
                    if (apiResponse.status == "success") {
                        val key = apiResponse.data.owmKey
                        AppLogger.info("请求天气key NetStatus.SUCCESS")
                        // onKey runs before the key and expiry are saved, so code inside onKey
                        // that reads these preferences still sees the old values.
                        onKey(key)
                        PreferenceStore.putValue(
                            "open_weather_key",
                            key
                        )
                        // The server's expiry is saved as a Long, and getWeatherApiKey compares it
                        // with the current epoch seconds.
                        PreferenceStore.putValue(
                            "expiration",
                            apiResponse.data.expiry.toLong()
                        )
                    } else {
                        //不更新key 交回上层请求天气
                        onKey("")
                    }
                } else {
                    //不更新key 交回上层请求天气
                    onKey("")
                }
            }
        }

        // 結束app進程
        fun killApp() {
            // killProcess on the process's own pid ends it; exitProcess runs only if that call
            // returns.
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }

        fun blinkView(view: ImageView?, isBlink: Boolean) {
            if (isBlink) {
                // Fades from opaque to transparent over 800 ms, linearly and forever; the default
                // restart mode jumps back to opaque at each cycle.
                val animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 800
                animation.interpolator = LinearInterpolator()
                animation.repeatCount = Animation.INFINITE
                // With a null view nothing happens.
                view?.startAnimation(animation)
            } else {
                val animation: Animation = AnimationSet(true)
                animation.cancel()
                animation.reset()
                // Stopping cancels whatever animation the view holds and sets alpha to 1, so the
                // view is fully visible again.
                view?.animation?.cancel()
                view?.alpha = 1f
            }
        }
    
        /** The app's name as its servers know it (the watch-face market asks with it): the package name. */
        @JvmStatic
        fun getProjectName(context: Context): String = context.packageName

        /** Writes [bitmap] as a PNG named [fileName] into [dirPath] (made if missing) and gives the file. */
        @JvmStatic
        fun saveBitmap(bitmap: android.graphics.Bitmap, dirPath: String, fileName: String): java.io.File {
            val dir = java.io.File(dirPath)
            // mkdirs also creates any missing parent directories.
            if (!dir.exists()) dir.mkdirs()
            val file = java.io.File(dir, fileName)
            // use closes the stream even if compress throws; a file of the same name is
            // overwritten, and PNG is lossless, so the quality value 100 has no effect.
            java.io.FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
}
}

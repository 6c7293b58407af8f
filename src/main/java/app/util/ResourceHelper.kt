package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dradanor.orunningplus.OSportApplication

/**
 * The app's resources from anywhere: strings, colours and drawables by id, read through the
 * application's context (so in the app's language). Kotlin: ResourceHelper.getString(id);
 * Java: ResourceHelper.instance.getString(id) or ResourceHelper.getString(id).
 */
class ResourceHelper {
    companion object AppInfo {
        @JvmField
        val instance: AppInfo = this

        @JvmField
        val companion: AppInfo = this

        @JvmField
        val INSTANCE: AppInfo = this

        @JvmStatic
        fun getContext(): Context = OSportApplication.getContext()

        /** Shares a picture of the activity's screen (the Today tabs' share icons). */
        @JvmStatic
        fun applyShareState(activity: android.app.Activity, context: Context) {
            val root = activity.window.decorView.rootView
            val bitmap = android.graphics.Bitmap.createBitmap(
                maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val uri = android.provider.MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "share", null) ?: return
            val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/*")
                .putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.parse(uri))
            activity.startActivity(android.content.Intent.createChooser(send, null))
        }

        @JvmStatic
        fun getResources(): Resources = getContext().resources

        @JvmStatic
        fun getString(resId: Int): String = getContext().getString(resId)

        @JvmStatic
        fun getString(resId: Int, vararg args: Any?): String = getContext().getString(resId, *args)

        @JvmStatic
        fun getStringRes(resId: Int): String = getString(resId)

        /**
         * Shares a picture (a workout's details, a plan): written as PNG to the cache's share
         * folder and offered through the system share sheet by the app's FileProvider.
         */
        @JvmStatic
        fun shareImage(bitmap: android.graphics.Bitmap, activity: android.app.Activity) {
            val dir = java.io.File(activity.cacheDir, "share").apply { mkdirs() }
            val file = java.io.File(dir, "share_" + System.currentTimeMillis() + ".png")
            java.io.FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            val uri = androidx.core.content.FileProvider.getUriForFile(activity, StoragePaths.fileProviderAuthority, file)
            val send = android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(android.content.Intent.createChooser(send, null))
        }

        /** A map marker drawn from [view] (laid out at its own size). */
        @JvmStatic
        fun createMarkerIcon(context: Context, view: android.view.View): com.google.android.gms.maps.model.BitmapDescriptor {
            val spec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1))
            val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        @JvmStatic
        fun getColor(resId: Int): Int = ContextCompat.getColor(getContext(), resId)

        @JvmStatic
        fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(getContext(), resId)

        /**
         * A day in the user's date order (the "time_format" choices: yyyy-MM-dd, yyyy-dd-MM,
         * MM-dd-yyyy, dd-MM-yyyy), month 1-based, fields zero-padded.
         */
        @JvmStatic
        fun formatDate(year: Int, month: Int, day: Int, format: h.y.b.dialtype.DateFormat): String {
            val y = String.format(java.util.Locale.US, "%04d", year)
            val m = String.format(java.util.Locale.US, "%02d", month)
            val d = String.format(java.util.Locale.US, "%02d", day)
            return when (format) {
                h.y.b.dialtype.DateFormat.yyyyMMdd -> "$y-$m-$d"
                h.y.b.dialtype.DateFormat.yyyyDDmm -> "$y-$d-$m"
                h.y.b.dialtype.DateFormat.mmDDyyyy -> "$m-$d-$y"
                h.y.b.dialtype.DateFormat.ddMMyyyy -> "$d-$m-$y"
            }
        }

        /**
         * The ECG report export: draws [activity]'s screen into a picture in the cache's share
         * folder ("share/ecg_report_<time>.png") and offers it to the share sheet through the app's
         * FileProvider. Returns the file.
         */
        @JvmStatic
        fun generateReport(context: Context, activity: android.app.Activity): java.io.File {
            val view = activity.window.decorView
            val bitmap = android.graphics.Bitmap.createBitmap(
                view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888
            )
            view.draw(android.graphics.Canvas(bitmap))
            val dir = java.io.File(context.cacheDir, "share").apply { mkdirs() }
            val file = java.io.File(dir, "ecg_report_" + System.currentTimeMillis() + ".png")
            java.io.FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            val share = android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(android.content.Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(activity, StoragePaths.fileProviderAuthority, file))
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(android.content.Intent.createChooser(share, file.name))
            return file
        }

        /**
         * Writes [bitmap] as PNG into the cache's share folder (under the FileProvider's "cache" root),
         * for a screen that shares it itself (the weekly report). Returns the file.
         */
        @JvmStatic
        fun saveBitmapToFile(bitmap: android.graphics.Bitmap): java.io.File {
            val dir = java.io.File(getContext().cacheDir, "share").apply { mkdirs() }
            val file = java.io.File(dir, "share_" + System.currentTimeMillis() + ".png")
            java.io.FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}

package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/** File helpers: existence, folders, reading, unzipping, and a path for a picked Uri. */
object FileUtils {
    @JvmStatic fun exists(path: String?): Boolean = path != null && path.isNotEmpty() && File(path).exists()
    @JvmStatic fun exists(file: File?): Boolean = file != null && file.exists()
    @JvmStatic fun isFileExists(path: String?): Boolean = exists(path)
    @JvmStatic fun isFileExists(file: File?): Boolean = exists(file)

    /** Makes the folder and its parents; true when it exists afterwards. */
    @JvmStatic fun createDir(path: String): Boolean = createDir(File(path))
    @JvmStatic fun createDir(dir: File): Boolean = dir.isDirectory || dir.mkdirs()
    @JvmStatic fun createDirectory(path: String): Boolean = createDir(path)
    @JvmStatic fun createDirectory(dir: File): Boolean = createDir(dir)

    /** Makes an empty file (and its folder) if it is not there yet. */
    @JvmStatic fun create(path: String): File = File(path).also {
        it.parentFile?.let { p -> createDir(p) }
        if (!it.exists()) it.createNewFile()
    }
    @JvmStatic fun createFile(dir: String, name: String): File = create(File(dir, name).path)
    @JvmStatic fun createFile(dir: File, name: String): File = create(File(dir, name).path)
    @JvmStatic fun getFile(dir: String, name: String): File = File(dir, name)
    @JvmStatic fun newFile(dir: String, name: String): File = File(dir, name)

    @JvmStatic fun readBytes(path: String): ByteArray = File(path).readBytes()
    /** The file's bytes, or null when there is no such file. */
    @JvmStatic fun readFile(path: String): ByteArray? = File(path).takeIf { it.isFile }?.readBytes()
    @JvmStatic fun listFiles(dir: String): List<File> = File(dir).listFiles()?.sortedBy { it.name } ?: emptyList()

    /** Unzips [zipPath] into [destDir]; [overwrite] replaces files already there. */
    @JvmStatic fun unzipFile(zipPath: String, destDir: String, overwrite: Boolean) {
        val dest = File(destDir).canonicalFile
        createDir(dest)
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(dest, entry.name).canonicalFile
                if (!out.path.startsWith(dest.path + File.separator)) continue
                if (entry.isDirectory) { createDir(out); continue }
                if (out.exists() && !overwrite) continue
                out.parentFile?.let { createDir(it) }
                FileOutputStream(out).use { zip.copyTo(it) }
            }
        }
    }

    /**
     * A file path for a Uri the user picked: a file Uri's own path, else the content copied into
     * the app's cache under its display name.
     */
    @JvmStatic fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        var name = "picked_" + System.currentTimeMillis()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) File(it.getString(0)).name.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." }?.let { n -> name = n }
        }
        val out = File(context.cacheDir, name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { i -> FileOutputStream(out).use { o -> i.copyTo(o) } }
        return out.path
    }
    @JvmStatic fun getPathFromUri(context: Context, uri: Uri): String? = getPath(context, uri)
    @JvmStatic fun getFilePath(context: Context, uri: Uri): String? = getPath(context, uri)
}

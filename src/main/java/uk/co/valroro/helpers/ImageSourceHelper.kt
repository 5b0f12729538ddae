package uk.co.valroro.helpers

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import uk.co.valroro.logging.Logger2

/**
 * Turns the uri of a picked image into a file path, as the avatar upload needs a file.
 */
class ImageSourceHelper {

    companion object {

        /**
         * A file uri gives its path; a content uri gives the media store's file path, or else a
         * copy in the cache folder. Null when the uri is null or cannot be read.
         */
        fun getPath(context: Context, uri: Uri?): String? {
            if (uri == null) return null
            return when (uri.scheme) {
                null, ContentResolver.SCHEME_FILE -> uri.path
                ContentResolver.SCHEME_CONTENT -> queryFilePath(context, uri) ?: copyToCache(context, uri)
                else -> uri.toString()
            }
        }

        fun getImagePath(context: Context, uri: Uri?): String? = getPath(context, uri)

        private fun queryFilePath(context: Context, uri: Uri): String? {
            try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index >= 0) {
                            val path = cursor.getString(index)
                            if (!path.isNullOrEmpty() && File(path).canRead()) return path
                        }
                    }
                }
            } catch (e: RuntimeException) {
                Logger2.logInfo(e.message)
            }
            return null
        }

        private fun copyToCache(context: Context, uri: Uri): String? {
            try {
                val input = context.contentResolver.openInputStream(uri) ?: return null
                val file = File.createTempFile("picked", ".jpg", context.cacheDir)
                input.use { inStream -> FileOutputStream(file).use { inStream.copyTo(it) } }
                return file.absolutePath
            } catch (e: IOException) {
                Logger2.logInfo(e.message)
            }
            return null
        }
    }
}

/*
 * Sorts link strings by scheme and copies images behind content uris into the shared image store.
 * getImageUrlWithAuthority decodes the uri's stream into a bitmap and passes it to
 * writeToTempImageAndGetPathUri. That method inserts the bitmap through MediaStore and returns the
 * new uri, and the caller receives its string form.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object UriUtil{

    enum class UriType {
        web ,
        tel ,
        mail ,
        deeplink
    }


    /**
     * Returns null when the uri has no authority, opening it throws FileNotFoundException or its
     * content is not an image.
     */
    fun getImageUrlWithAuthority(context: Context, uri: Uri): String? {
        // Uris without an authority are never opened, so the method returns null at once.
        if (uri.authority != null) {
            var inputStream: InputStream? = null
            var uriImage: String? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                val bmp: Bitmap? = BitmapFactory.decodeStream(inputStream)
                if (bmp != null) {
                    uriImage = writeToTempImageAndGetPathUri(context, bmp)?.toString()
                }

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {

                // The stream is closed whatever happened before, and a failure to close is only
                // printed, so the method still returns its result.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return uriImage

        }

        return null
    }

    fun writeToTempImageAndGetPathUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // Saves the bitmap to the shared image store and returns its uri, or null if the store
        // refused it.
        val path: String? = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null)
        return if (path == null) null else Uri.parse(path)
    }



    /**
     * A null url counts as web. Otherwise the scheme prefix decides, and the match is
     * case-sensitive, so "HTTPS:x" or "ftp:x" both become deeplink.
     */
    fun getUriType(url:String?):UriType{
        return if (url == null){
            UriType.web
        }else{
            if (url.startsWith("http:") || url.startsWith("https:")){
                UriType.web
            }else if(url.startsWith("mailto:")){
                UriType.mail
            }else if(url.startsWith("tel:")){
                UriType.tel
            }else{
                UriType.deeplink
            }
        }
    }
}

/*
 * Resolves one redirect hop for a URI by sending a request that does not follow redirects and
 * reading the Location header of a 301 or 302 reply. followRedirectsHttpUrl uses HttpURLConnection
 * and falls back to the original URI. followRedirects sends a HEAD through a new AndroidHttpClient
 * via execute, and returns null on errors. Both attach the stored authentication token as headers
 * when one loads. Each call owns and releases its own connection or client.
 */
package uk.co.valroro.network

import android.content.Context
import android.net.http.AndroidHttpClient
import org.apache.http.HttpResponse
import org.apache.http.HttpStatus
import org.apache.http.client.methods.HttpHead
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.AuthenticationToken
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException

/**
 * Class for doing the requests in order to get redirect location
 */
class RedirectHeadRequest {

    /**
     * Creates a new Apache Http client instance on every access.
     */
    protected val androidHttpClient: AndroidHttpClient
        get() {
            Logger2.logEmpty()
            return AndroidHttpClient.newInstance("Android")
        }

    /**
     * Returns the Location target for a 301 or 302. For any other status, or after a caught
     * malformed-URL, I/O or URI-syntax error, it logs and returns original unchanged.
     */
    fun followRedirectsHttpUrl(context: Context, original: URI): URI {
        var conn: HttpURLConnection? = null
        try {
            conn = original.toURL().openConnection() as HttpURLConnection

            val token = AuthenticationToken.load(context)
            if (token != null) {
                conn.setRequestProperty("X-Secret-Id", token.secretId)
                conn.setRequestProperty("X-Secret", token.secret)
            }
            // Automatic following must be off, or responseCode would report the final reply and
            // the redirect branch could not match.
            conn.instanceFollowRedirects = false

            conn.connect()

            val responseCode = conn.responseCode
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                val headerField = conn.getHeaderField("Location")
                // Removes a literal "Location: " prefix if present; a bare URL passes through
                // unchanged.
                val result = headerField.replace("Location: ", "")
                Logger2.logInfo(result)
                return URI(result)
            }
        } catch (e: MalformedURLException) {
            Logger2.logInfo(e.message)
        } catch (e: IOException) {
            Logger2.logInfo(e.message)
        } catch (e: URISyntaxException) {
            Logger2.logInfo(e.message)
        } finally {
            // Runs on both the early return and the fallback path.
            conn?.disconnect()
        }

        return original
    }

    /**
     * Unlike followRedirectsHttpUrl, this returns null after a caught IOException or
     * URISyntaxException; other statuses still return original.
     */
    fun followRedirects(context: Context, original: URI): URI? {
        Logger2.logWarning(original)
        val http = HttpHead(original)
        val token = AuthenticationToken.load(context)
        if (token != null) {
            http.addHeader("X-Secret-Id", token.secretId)
            http.addHeader("X-Secret", token.secret)
        }

        var uri: URI? = original
        // Each read of androidHttpClient builds a new client, so this one belongs to this call and
        // is closed in finally.
        val client = androidHttpClient
        try {
            val response = execute(http, client)
            val responseCode = response.statusLine.statusCode
            if (responseCode == HttpStatus.SC_MOVED_PERMANENTLY || responseCode == HttpStatus.SC_MOVED_TEMPORARILY) {
                // Header.toString gives "name: value", so the prefix is stripped to leave the URL;
                // only the first Location header is read.
                val redirectUrl = response.getHeaders("Location")[0].toString().replace("Location: ", "")
                Logger2.logInfo(redirectUrl)
                uri = URI(redirectUrl)
            } else {
                Logger2.logInfo("failed to redirect: $responseCode")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            uri = null
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            uri = null
        } finally {
            client.close()
        }

        return uri
    }

    /**
     * Executes the HEAD request with the given client.
     */
    @Throws(IOException::class)
    protected fun execute(request: HttpHead, client: AndroidHttpClient): HttpResponse {
        Logger2.logEmpty()
        return client.execute(request)
    }
}

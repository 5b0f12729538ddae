package uk.co.valroro.helpers;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URI;
import java.net.URISyntaxException;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.network.RedirectHeadRequest;

/**
 * Finds the real address of an archive file: the file url answers with a redirect (sent with the
 * user's token), and the redirect's target is the result, a String, handed to onPostExecute. A url
 * that does not redirect is its own result; an invalid one gives null.
 */
public class FileUrlLoader extends AsyncTask<Void, Void, Object> {

    private final Context context;
    private final String fileUrl;

    public FileUrlLoader(Context context, String fileUrl) {
        this.context = context.getApplicationContext();
        this.fileUrl = fileUrl;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (fileUrl == null) {
            return null;
        }
        try {
            return new RedirectHeadRequest().followRedirectsHttpUrl(context, new URI(fileUrl)).toString();
        } catch (URISyntaxException e) {
            Logger2.logInfo(e.getMessage());
            return null;
        }
    }
}

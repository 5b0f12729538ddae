package uk.co.valroro.network;

import android.content.Context;
import android.os.AsyncTask;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.User;

/**
 * Loads the user account in the background, saves it on the device and hands it to the callback
 * on the main thread. The execute arguments are not used.
 */
public class UserLoadTask extends AsyncTask<String, Void, User> {

    public interface Callback {
        void onLoaded(User user);

        void onError();
    }

    private final Callback callback;
    private final DiscipleApi discipleApi;
    private final Context context;

    public UserLoadTask(Callback callback, DiscipleApi discipleApi, Context context) {
        this.callback = callback;
        this.discipleApi = discipleApi;
        this.context = context != null ? context.getApplicationContext() : null;
    }

    @Override
    protected User doInBackground(String... ignored) {
        try {
            User user = discipleApi.getUserAccount().getUser();
            if (user != null && context != null) {
                user.save(context);
            }
            return user;
        } catch (Exception e) {
            Logger2.logCallerObject(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        if (user != null) {
            callback.onLoaded(user);
        } else {
            callback.onError();
        }
    }
}

// Stand-in for Fabric's io.fabric.sdk.android.services.concurrency.AsyncTask (Fabric SDK), which no
// registry serves; it runs like android.os.AsyncTask.
package io.fabric.sdk.android.services.concurrency;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}

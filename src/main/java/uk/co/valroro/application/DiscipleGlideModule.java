/*
 * Configures Glide. applyOptions chooses a bitmap decode format from total device memory, installs
 * a 250 MiB disk cache in the app cache directory wrapped with hit, miss, write and delete
 * logging, and sets a small memory cache and bitmap pool. registerComponents sends Glide's URL
 * loads through an OkHttp client with 15 second timeouts and a logging network interceptor.
 */
package uk.co.valroro.application;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import uk.co.valroro.logging.Logger2;

public class DiscipleGlideModule implements com.bumptech.glide.module.GlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(memoryInfo);
    // The threshold is 1 GiB (1073741824 bytes), which still fits in an int. For example, 2 GiB of
    // total memory picks PREFER_ARGB_8888 at 4 bytes per pixel, while 768 MiB picks PREFER_RGB_565
    // at 2 bytes per pixel with no alpha.
    boolean large = memoryInfo.totalMem >= 1 * 1024 * 1024 * 1024;
    com.bumptech.glide.load.DecodeFormat decodeFormat = large
        ? com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888
        : com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
    Logger2.logPair(memoryInfo.totalMem, decodeFormat);
    builder.setDecodeFormat(decodeFormat);

    // The one delegate behind every cache the factory below builds: 1024 * 1024 * 250 = 262144000
    // bytes in getCacheDir(). Because build() is overridden, the directory getter and size passed
    // to the factory constructor are not what build() uses.
    final com.bumptech.glide.load.engine.cache.DiskCache diskCache =
        com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.get(context.getCacheDir(), 1024 * 1024 * 250);

    builder.setDiskCache(
        new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(
            new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter() {
              @Override
              public File getCacheDirectory() {
                return context.getCacheDir();
              }
            },
            1024 * 1024 * 250) { // your desired size of cache
          @Override
          public com.bumptech.glide.load.engine.cache.DiskCache build() {
            // Wraps the disk cache to log hits, misses, writes and deletions
            return new com.bumptech.glide.load.engine.cache.DiskCache() {
              @Override
              public File get(com.bumptech.glide.load.Key key) {
                // A miss logs a null file; in both cases the delegate's result is returned
                // unchanged.
                File got = diskCache.get(key);
                if (got != null) {
                  Logger2.logTriple("HIT", key, got);
                } else {
                  Logger2.logTriple("MISS", key, got);
                }
                return got;
              }

              @Override
              public void put(com.bumptech.glide.load.Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer writer) {
                // Writes and deletions are logged at warning level with only the key, then passed
                // straight to the delegate.
                Logger2.logWarning(key);
                diskCache.put(key, writer);
              }

              @Override
              public void delete(com.bumptech.glide.load.Key key) {
                Logger2.logWarning(key);
                diskCache.delete(key);
              }

              @Override
              public void clear() {
                // Clearing is passed through without logging.
                diskCache.clear();
              }
            };
          }
        }
    );

    // The memory cache and the bitmap pool are each capped at 1 MiB (1048576 bytes).
    builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(1024 * 1024));
    builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(1024 * 1024));
  }

  @Override
  public void registerComponents(Context context, Glide glide) {
    OkHttpClient client = new OkHttpClient();
    // Connect and read timeouts are 15 seconds each, so a stalled image request fails after that
    // time instead of waiting indefinitely.
    client.setConnectTimeout(15, TimeUnit.SECONDS);
    client.setReadTimeout(15, TimeUnit.SECONDS);
    ApiModule.LoggingInterceptor logging = new ApiModule.LoggingInterceptor(null);
    // Headers are left out of the log. As a network interceptor it sees each request as actually
    // sent, including redirects.
    logging.setLogHeaders(false);
    client.networkInterceptors().add(logging);

    // Registering for GlideUrl to InputStream makes Glide fetch URL images through this client
    // instead of its default loader.
    glide.register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
        new com.bumptech.glide.integration.okhttp.OkHttpUrlLoader.Factory(client));
  }
}

package uk.co.valroro.application;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import uk.co.valroro.logging.Logger2;

/**
 * Chooses the bitmap format from device memory, sets a 250 MB disk cache with logging, and sends
 * image requests through OkHttp.
 */
public class DiscipleGlideModule implements com.bumptech.glide.e.a_2 {

  @Override
  public void a(Context context, h_2 builder) {
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(memoryInfo);
    // 1 * 1024 * 1024 * 1024 = 1,073,741,824 bytes, 1 GiB of total RAM; smaller devices get
    // PREFER_RGB_565.
    boolean large = memoryInfo.totalMem >= 1 * 1024 * 1024 * 1024;
    com.bumptech.glide.load.a_2 decodeFormat = large
        ? com.bumptech.glide.load.a_2.PREFER_ARGB_8888
        : com.bumptech.glide.load.a_2.PREFER_RGB_565;
    Logger2.logPair(memoryInfo.totalMem, decodeFormat);
    builder.a(decodeFormat);

    // 1024 * 1024 * 250 = 262,144,000 bytes, placed in the app cache directory.
    final com.bumptech.glide.load.b.b.a_2 diskCache =
        com.bumptech.glide.load.b.b.e.a(context.getCacheDir(), 1024 * 1024 * 250);

    builder.a(
        new com.bumptech.glide.load.b.b.d_2(
            new com.bumptech.glide.load.b.b.d_2.a_2() {
              @Override
              public File a() {
                return context.getCacheDir();
              }
            },
            1024 * 1024 * 250) { // your desired size of cache
          @Override
          public com.bumptech.glide.load.b.b.a_2 a() {
            // Wraps the disk cache to log hits, misses, writes and deletions
            return new com.bumptech.glide.load.b.b.a_2() {
              @Override
              public File a(com.bumptech.glide.load.c_2 key) {
                // A null result is logged as a miss and returned unchanged.
                File got = diskCache.a(key);
                if (got != null) {
                  Logger2.logTriple("HIT", key, got);
                } else {
                  Logger2.logTriple("MISS", key, got);
                }
                return got;
              }

              @Override
              public void a(com.bumptech.glide.load.c_2 key, com.bumptech.glide.load.b.b.a_2.b_2 writer) {
                Logger2.logWarning(key);
                diskCache.a(key, writer);
              }

              @Override
              public void b(com.bumptech.glide.load.c_2 key) {
                Logger2.logWarning(key);
                diskCache.b(key);
              }
            };
          }
        }
    );

    // Both sizes are 1024 * 1024 = 1,048,576 bytes.
    builder.a(new com.bumptech.glide.load.b.b.g(1024 * 1024));
    builder.a(new com.bumptech.glide.load.b.a.f(1024 * 1024));
  }

  @Override
  public void a(Context context, g_2 glide) {
    // Image loading uses its own client: 15 s connect and read timeouts, with header logging off.
    OkHttpClient client = new OkHttpClient();
    client.setConnectTimeout(15, TimeUnit.SECONDS);
    client.setReadTimeout(15, TimeUnit.SECONDS);
    ApiModule.LoggingInterceptor logging = new ApiModule.LoggingInterceptor();
    logging.setLogHeaders(false);
    client.networkInterceptors().add(logging);

    glide.a(com.bumptech.glide.load.c.d_2.class, InputStream.class,
        new com.bumptech.glide.integration.okhttp.b_2.a_2(client));
  }
}

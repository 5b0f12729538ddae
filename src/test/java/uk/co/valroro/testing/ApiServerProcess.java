package uk.co.valroro.testing;

import android.content.Context;
import android.preference.PreferenceManager;

import uk.co.valroro.application.DiscipleApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * Runs the API server's stand-in (stubs/server) as its own process on a loopback port, and points
 * the app at it through the endpoint override that ApiModule.provideEndpoint reads.
 */
public final class ApiServerProcess implements AutoCloseable {
  private final Process process;
  private final String baseUrl;

  private ApiServerProcess(Process process, int port) {
    this.process = process;
    this.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
  }

  public static ApiServerProcess start() throws IOException {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
        "stubserver.ApiServer", "0").redirectErrorStream(true).start();
    BufferedReader out = new BufferedReader(
        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    String line;
    while ((line = out.readLine()) != null) {
      if (line.startsWith("LISTENING ")) {
        return new ApiServerProcess(process, Integer.parseInt(line.substring(10).trim()));
      }
    }
    throw new IOException("The API server stand-in did not start");
  }

  public String baseUrl() {
    return baseUrl;
  }

  /**
   * Sets the app's endpoint override to this server (and its PubNub origin to the PubNub relay in
   * the same process, and the GIF service's endpoint to GiphyEndpoints), as if it had been set
   * before this start: the application's injection graph, made in onCreate, is made again so that
   * its services, the singletons among them (ErrorHandler's api), read it too.
   */
  public void pointAppAt(Context context) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("endpoint_override", baseUrl).putString("pubnub_origin", baseUrl)
        .putString("giphy_endpoint_override", baseUrl).commit();
    DiscipleApplication.from(context).initInjector();
  }

  /** A request straight to the server, as another device would make it; answers the body. */
  public String request(String method, String path, String json) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
    c.setRequestMethod(method);
    if (json != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/json");
      try (OutputStream os = c.getOutputStream()) {
        os.write(json.getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = c.getResponseCode();
    try (Scanner s = new Scanner(code < 400 ? c.getInputStream() : c.getErrorStream(),
        "UTF-8").useDelimiter("\\A")) {
      String body = s.hasNext() ? s.next() : "";
      if (code >= 400) {
        throw new IOException(code + " " + body);
      }
      return body;
    }
  }

  /**
   * Waits until a PubNub client is on the channel (the relay's here-now counts it), so that it gets
   * what is published next.
   */
  public void awaitPubNubClient(String channel) {
    awaitPubNubClients(channel, 1);
  }

  /** As awaitPubNubClient, until at least this many clients are on the channel. */
  public void awaitPubNubClients(String channel, int count) {
    AppDriver.waitFor(() -> {
      try {
        return new com.google.gson.JsonParser().parse(request("GET", "/v2/presence/sub_key/demo/channel/"
            + channel, null)).getAsJsonObject().get("occupancy").getAsInt() >= count;
      } catch (IOException e) {
        throw new java.io.UncheckedIOException(e);
      }
    }, 10000);
  }

  @Override
  public void close() throws InterruptedException {
    process.destroy();
    process.waitFor(5, TimeUnit.SECONDS);
  }
}

/*
 * Part of the stand-in for the app's API server (see ApiServer): a stand-in for the S3 bucket that
 * the app uploads media to with the AWS SDK, on its own loopback socket in the server's process.
 * It takes PutObject in path style (PUT /<bucket>/<prefix>/<name>): the request must carry
 * credentials that POST /api/v1/federated_credentials handed out (access key id in Authorization,
 * session token in x-amz-security-token), and the key must lie under the prefix they allow. It
 * answers the object's MD5 as its ETag, as S3 does. GET /<bucket>/<prefix>/<name> answers the
 * object (the bucket's objects are public, as the app's https://<bucket>.s3.amazonaws.com/ URLs
 * are); the server hands out its renditions' URLs on this store (localUrl).
 *
 * It has its own small HTTP reader because the JDK's HTTP server rewrites header names ("ETag"
 * goes out as "Etag"), and the SDK reads "ETag" by its exact name to check the upload.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class S3Store {

  private static final Pattern ACCESS_KEY = Pattern.compile("(?:Credential=|AWS )([A-Z0-9]+)");

  private S3Store() {
  }

  static void serve(ServerSocket socket, Store store) {
    while (true) {
      try {
        Socket client = socket.accept();
        Thread t = new Thread(() -> handle(client, store), "s3-request");
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private static void handle(Socket client, Store store) {
    try (Socket c = client) {
      InputStream in = c.getInputStream();
      OutputStream out = c.getOutputStream();
      while (true) {
        String requestLine = line(in);
        if (requestLine == null || requestLine.isEmpty()) {
          return;
        }
        String[] parts = requestLine.split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
          int colon = h.indexOf(':');
          headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
          out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
          out.flush();
        }
        byte[] body = readBody(in, headers);
        int status;
        String etag = null;
        byte[] object = null;
        synchronized (store) {
          if ("GET".equals(parts[0])) {
            object = PostingEndpoints.objects.get(
                parts[1].replaceFirst("^/" + PostingEndpoints.BUCKET + "/", ""));
            status = object == null ? 404 : 200;
            body = object;
          } else {
            status = put(parts[0], parts[1], headers, body);
          }
          if (status == 200) {
            etag = PostingEndpoints.md5(body);
          }
        }
        StringBuilder reply = new StringBuilder("HTTP/1.1 ").append(status)
            .append(status == 200 ? " OK" : " Error").append("\r\n");
        if (etag != null) {
          reply.append("ETag: \"").append(etag).append("\"\r\n");
        }
        reply.append("Content-Length: ").append(object == null ? 0 : object.length).append("\r\n\r\n");
        out.write(reply.toString().getBytes(StandardCharsets.US_ASCII));
        if (object != null) {
          out.write(object);
        }
        out.flush();
      }
    } catch (Exception e) {
      // The connection ends; the SDK reports the failed upload.
    }
  }

  /** The URL on this store of an object that the app names https://<bucket>.s3.amazonaws.com/<key>. */
  static String localUrl(String url) {
    String s3 = "https://" + PostingEndpoints.BUCKET + ".s3.amazonaws.com/";
    return url == null || !url.startsWith(s3) ? url : "http://127.0.0.1:"
        + PostingEndpoints.s3.getLocalPort() + "/" + PostingEndpoints.BUCKET + "/" + url.substring(s3.length());
  }

  /** Stores the object; answers the HTTP status. */
  private static int put(String method, String target, Map<String, String> headers, byte[] body) {
    if (!"PUT".equals(method)) {
      return 405;
    }
    String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
    String[] segments = path.split("/");
    // "", bucket, prefix, name
    if (segments.length != 4 || !segments[1].equals(PostingEndpoints.BUCKET)) {
      return 404;
    }
    String auth = headers.get("authorization");
    Matcher m = ACCESS_KEY.matcher(auth == null ? "" : auth);
    String[] granted = m.find() ? PostingEndpoints.credentials.get(m.group(1)) : null;
    if (granted == null || !granted[0].equals(headers.get("x-amz-security-token"))) {
      return 403;
    }
    if (!segments[2].equals("u" + granted[1])) {
      return 403;
    }
    PostingEndpoints.objects.put(segments[2] + "/" + segments[3], body);
    return 200;
  }

  private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
    int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
    byte[] raw = new byte[length];
    int read = 0;
    while (read < length) {
      int n = in.read(raw, read, length - read);
      if (n < 0) {
        throw new IOException("Body cut short");
      }
      read += n;
    }
    // A SigV4 streaming upload sends the payload in signed chunks.
    boolean chunked = headers.getOrDefault("x-amz-content-sha256", "").startsWith("STREAMING-")
        || headers.getOrDefault("content-encoding", "").contains("aws-chunked");
    return chunked ? unchunk(raw) : raw;
  }

  /** The payload of a signed aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n"... */
  private static byte[] unchunk(byte[] raw) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int i = 0;
    while (i < raw.length) {
      int eol = i;
      while (raw[eol] != '\r') {
        eol++;
      }
      String header = new String(raw, i, eol - i, StandardCharsets.US_ASCII);
      int size = Integer.parseInt(header.split(";")[0], 16);
      if (size == 0) {
        break;
      }
      out.write(raw, eol + 2, size);
      i = eol + 2 + size + 2;
    }
    return out.toByteArray();
  }

  private static String line(InputStream in) throws IOException {
    StringBuilder sb = new StringBuilder();
    int b;
    while ((b = in.read()) >= 0) {
      if (b == '\n') {
        int len = sb.length();
        return len > 0 && sb.charAt(len - 1) == '\r' ? sb.substring(0, len - 1) : sb.toString();
      }
      sb.append((char) b);
    }
    return sb.length() == 0 ? null : sb.toString();
  }
}

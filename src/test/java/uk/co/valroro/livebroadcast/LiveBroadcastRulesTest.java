/*
 * Checks the pieces that going live rests on, each on its own: the bitrate averager's window and
 * reset, the connection registry's per-observer fallback to disconnected, and the bandwidth tester
 * against a loopback socket that swallows its bytes or against a port where nothing listens. A
 * last test streams to a loopback socket that never accepts, at a bitrate below what video needs,
 * and waits for the averager to reflect the disconnection. Time-based checks drive the main looper
 * by hand through idle, so delays pass without real waiting.
 */
package uk.co.valroro.livebroadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.testing.AppDriver;

/** The rules that going live rests on: bitrate averaging, connection timeouts, the bandwidth test. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LiveBroadcastRulesTest {

  @Test
  public void averagerKeepsTheLastTenSamples() {
    BitrateAverager averager = new BitrateAverager();
    // With no samples the average is 0.
    assertEquals(0, averager.average());
    // Twelve samples, 10, 20, … 120. A window of ten drops 10 and 20, so the average is 750 / 10 =
    // 75.
    for (long i = 1; i <= 12; i++) {
      averager.onNext(i * 10);
    }
    // 30 to 120 remain.
    assertEquals(75, averager.average());
    // reset empties the window, so the average drops back to 0.
    averager.reset();
    assertEquals(0, averager.average());
  }

  @Test
  public void eachObserverFallsBackToDisconnectedAfterItsOwnDelay() {
    ConnectionStateRegistry registry = new ConnectionStateRegistry();
    List<Boolean> shortTimeout = new ArrayList<>();
    List<Boolean> longTimeout = new ArrayList<>();
    // Two observers on one registry with different delays in milliseconds; each list records the
    // booleans it is sent.
    registry.observe(4000).subscribe(shortTimeout::add);
    registry.observe(15000).subscribe(longTimeout::add);

    // A disconnection with no connection before it publishes nothing to either observer.
    registry.onConnectionChanged(false);
    assertEquals(Arrays.asList(), shortTimeout);
    registry.onConnectionChanged(true);
    // After four seconds the short delay runs out, so that observer gets false after true, while
    // the 15-second one still has only true.
    idle(4000);
    assertEquals(Arrays.asList(true, false), shortTimeout);
    assertEquals(Arrays.asList(true), longTimeout);

    // A new connection starts both delays again.
    registry.onConnectionChanged(true);
    // At 14 seconds after the reconnection, the restarted long delay has 1000 of its 15000 ms
    // left.
    idle(14000);
    assertEquals(Arrays.asList(true, true), longTimeout);
    // One more second reaches 15000 and the long observer falls back. The short one, restarted
    // too, fell back at 4000 within that time, which gives its second false.
    idle(1000);
    assertEquals(Arrays.asList(true, true, false), longTimeout);
    assertEquals(Arrays.asList(true, false, true, false), shortTimeout);
  }

  @Test
  public void bandwidthTestReportsTenStepsOrAFailure() throws Exception {
    List<Integer> steps = new ArrayList<>();
    List<Long> bitrates = new ArrayList<>();
    // Port 0 takes any free port. The thread reads and discards everything until the connection
    // closes, so the tester's writes keep flowing.
    try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      new Thread(() -> {
        try (Socket s = service.accept(); InputStream in = s.getInputStream()) {
          while (in.read(new byte[8192]) >= 0) {
            // taken off the line
          }
        } catch (Exception e) {
          // closed
        }
      }).start();
      BandwidthTester tester = new BandwidthTester(service.getInetAddress().getHostAddress(), service.getLocalPort());
      tester.setListener((duration, step, kbps) -> {
        steps.add(step);
        bitrates.add(kbps);
      });
      // The test waits up to ten seconds for ten listener calls; the service socket is closed only
      // when the try block ends after that.
      tester.start(64);
      AppDriver.waitFor(() -> steps.size() == 10, 10000);
    }
    // Steps arrive numbered 1 to 10 in order, and the tenth reports a positive rate.
    assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), steps);
    assertEquals(true, bitrates.get(9) > 0);

    int closedPort;
    // Binding and then closing a socket yields a loopback port where nothing listens any more.
    try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = gone.getLocalPort();
    }
    steps.clear();
    bitrates.clear();
    BandwidthTester failing = new BandwidthTester(InetAddress.getLoopbackAddress().getHostAddress(), closedPort);
    failing.setListener((duration, step, kbps) -> {
      steps.add(step);
      bitrates.add(kbps);
    });
    failing.start(64);
    AppDriver.waitFor(() -> !steps.isEmpty(), 10000);
    // The failure comes as a single listener call with step 100 and a rate of 0.
    assertEquals(Arrays.asList(100), steps);
    assertEquals(Arrays.asList(0L), bitrates);
  }

  @Test
  public void streamTooSlowForVideoIsPublishedAsDisconnected() throws Exception {
    try (ServerSocket ingest = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      BroadcastStreamer streamer = new BroadcastStreamer();
      // Assigned before start, so the test can watch the average that this averager reports.
      streamer.bitrateAverager = new BitrateAverager();
      // Under the 50000 that video needs, so each second's statistics count as disconnected.
      streamer.setBitrate(40000);
      streamer.start("rtmp://127.0.0.1:" + ingest.getLocalPort() + "/live", "evening");
      // A published disconnection feeds the averager the 1 that makes it publish.
      AppDriver.waitFor(() -> streamer.bitrateAverager.average() == 1, 10000);
      // The streamer is stopped before the try block closes the ingest socket.
      streamer.stop();
    }
  }

  /**
   * Advances the main looper's clock by ms and runs whatever falls due, so delayed posts fire at
   * once.
   */
  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }
}

/*
 * Keeps a moving average of the last ten bitrate samples and republishes the new average through
 * the inherited subject on every onNext.
 */
package uk.co.valroro.livebroadcast;

import java.util.LinkedList;
import java.util.Queue;

import uk.co.valroro.application.RxSubjectHolder;
import uk.co.valroro.logging.Logger2;

public class BitrateAverager extends RxSubjectHolder<Long> {
    private Queue<Long> samples = new LinkedList<>();
    private long totalBitrate;
    private int sampleCount;

    private void addSample(long bitrate) {
        totalBitrate += bitrate;
        samples.add(bitrate);
        // Past ten samples the oldest is subtracted again, so sampleCount stops at 10 and the sum
        // covers exactly ten values.
        if (samples.size() > 10) {
            totalBitrate -= samples.remove();
        } else {
            sampleCount++;
        }
    }

    public long average() {
        // Divides by 1 when there are no samples, so an empty averager returns 0.
        return totalBitrate / (sampleCount == 0 ? 1 : sampleCount);
    }

    public void onNext(Long bitrate) {
        addSample(bitrate);
        long average = average();
        Logger2.logPair(bitrate, average);
        subject.onNext(average);
    }

    public void reset() {
        totalBitrate = 0;
        sampleCount = 0;
        samples.clear();
    }
}

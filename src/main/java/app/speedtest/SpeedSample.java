/*
 * Holds one measurement of throughput, byte total, timestamp and latency, and mergeFrom folds a
 * partial sample into it.
 */
package app.speedtest;

public class SpeedSample {

    private long latencyMs;
    private long timestamp;
    private long maxBytes;
    private long bitsPerSecond;

    public SpeedSample() {
    }

    public long getLatencyMs() {
        return this.latencyMs;
    }

    public long getBitsPerSecond() {
        return bitsPerSecond;
    }

    public long getMaxBytes() {
        return maxBytes;
    }

    public void setLatencyMs(long latencyMs) {
        this.latencyMs = latencyMs;
    }

    /**
     * Throughput fields are copied only when the other sample has a positive timestamp, and
     * latency only when it is positive. A sample built with the no-argument constructor plus
     * setLatencyMs therefore updates latency alone.
     */
    public void mergeFrom(SpeedSample other) {

        if (other.timestamp > 0) {
            timestamp = other.timestamp;
            maxBytes = other.maxBytes;
            bitsPerSecond = other.bitsPerSecond;
        }

        if (other.latencyMs > 0)
            latencyMs = other.latencyMs;
    }


    public SpeedSample(long timestamp, long maxValue, long bitsPerSecond) {
        this.timestamp = timestamp;
        this.maxBytes = maxValue;
        this.bitsPerSecond = bitsPerSecond;
    }

}

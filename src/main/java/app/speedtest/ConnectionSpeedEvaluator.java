/*
 * Turns one SpeedSample's throughput and latency into yes/no speed classes and an estimated
 * download time for one gibibyte. Each check reads the sample afresh, so changes that mergeFrom
 * makes to the shared sample show up in later calls.
 */
package app.speedtest;

import app.util.TimeSpan;

public class ConnectionSpeedEvaluator {

    private SpeedSample speedSample;

    public ConnectionSpeedEvaluator(SpeedSample speedSample) {
        this.speedSample = speedSample;
    }

    public TimeSpan estimateTimeToOneGb() {

        // Example: 1,048,576 gives 131,072 here and 8,192 seconds below, returned as 8,192,000 ms.
        // A sample under 8 counts as one byte per second.
        long bytesPerSecond = Math.max(1L, speedSample.getBitsPerSecond() / 8);

        // 1024^3 = 1,073,741,824 still fits in an int, and the integer division drops any
        // fractional second.
        long timeInSeconds = (1024 * 1024 * 1024) / bytesPerSecond;

        return new TimeSpan(timeInSeconds * 1000);
    }


    public boolean isHighSpeed() {

        return speedSample.getBitsPerSecond() > 500_000.0 && speedSample.getLatencyMs() < 200;

    }

    public boolean isVeryFast() {
        return speedSample.getBitsPerSecond() > 4_000_000L;
    }

    public boolean isFast() {
        return speedSample.getBitsPerSecond() > 512_000L;
    }

    public boolean isBroadband() {
        return speedSample.getBitsPerSecond() > 2_000_000L;
    }

    public boolean isStable() {
        return speedSample.getBitsPerSecond() > 2_000_000L && speedSample.getLatencyMs() < 400L;
    }
}

package app.speedtest;

/**
 * Sample hook that does nothing.
 */
public abstract class SpeedMetrics {


    /**
     * Discards its arguments, so calls have no effect.
     */
    public static void addSample(SpeedTest.Listener listener, double mbps) {
    }
}

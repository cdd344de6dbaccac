/*
 * Chooses the round gauge's scale from the connection kind and the current speed. Each call first
 * resets to the smallest range and then picks a starting range from Wi-Fi or the mobile type. It
 * steps up until the speed fits and finally sets the high-value marker from the resulting maximum.
 */
package app.speedtest;

import my.ispeed.app.components.RoundSpeedGauge;

/**
 * Picks the speed range shown on the round gauge.
 */
public class GaugeRangeUpdater {

    /**
     * Ascending gauge maxima in bits per second. The index is passed to the gauge with the value
     * and drives the step-up loop below.
     */
    private static final long[] speedRanges = {
            1_000_000,
            5 * 1_000_000,
            50 * 1_000_000,
            100 * 1_000_000,
            1_000 * 1_000_000,
            1_000_000 * 1_000_000L
    };

    private static long minRangeUnit = 1_000_000L;

    private void applyRange(RoundSpeedGauge gauge, int index) {
        gauge.setSpeedRange(speedRanges[index], index);
    }

    public void updateGauge(RoundSpeedGauge gauge, NetworkSnapshot snapshot, WifiDetails wifi, long currentBitsPerSecond) {

        gauge.setLowValues(500_000F);

        applyRange(gauge, 0);

        // Wi-Fi details take precedence over the snapshot, and a snapshot that is null, typed WIFI
        // or has no type keeps index 0.
        if (wifi != null) {
            applyRange(gauge, 1);
        } else if (snapshot != null) {

            if (NetworkSnapshot.ConnectionType.MOBILE_SLOW.equals(snapshot.getConnectionType())) {
                applyRange(gauge, 0);
            } else if (NetworkSnapshot.ConnectionType.MOBILE_FAST.equals(snapshot.getConnectionType())) {
                applyRange(gauge, 1);
            } else if (NetworkSnapshot.ConnectionType.MOBILE_VERY_FAST.equals(snapshot.getConnectionType())) {
                applyRange(gauge, 1);
            } else if (NetworkSnapshot.ConnectionType.MOBILE_UNKNOWN.equals(snapshot.getConnectionType())) {
                applyRange(gauge, 1);
            }
        }

        // Example: Wi-Fi at 12,000,000 bps starts at 5,000,000, steps once to 50,000,000 and stops
        // there.
        while (currentBitsPerSecond > gauge.getMaxValue()) {

            applyRange(gauge, gauge.getSpeedRangeIndex() + 1);
        }

        if (gauge.getMaxValue() < (minRangeUnit * 3))
            gauge.setHighValues(1_000_000F);
        else
            gauge.setHighValues(3_000_000F);
    }
}

package app.util;

/**
 * A span of time split into whole days, hours within the day and minutes within the hour.
 */
public class TimeSpan {

    private final long millis;

    public TimeSpan(long millis) {
        this.millis = millis;
    }

    public long getDays() {
        return millis / 86400000L;
    }

    public long getHours() {
        return millis / 3600000L % 24;
    }

    public long getMinutes() {
        return millis / 60000L % 60;
    }
}

package app.util;

import java.util.Date;

public abstract class SpeedTestUtils {

    /**
     * Same rule as UserEngagement's: a time of 0 (never recorded) counts as decades old.
     */
    public static boolean isOlderThanDays(long time, int days) {
        return (new Date().getTime() - time) >= days * 86400000L;
    }
}

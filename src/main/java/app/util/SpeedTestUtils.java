package app.util;

import java.util.Date;

public abstract class SpeedTestUtils {

    /**
     * Also UserEngagement's rule. A time of 0 (never recorded) counts as decades old.
     */
    public static boolean isOlderThanDays(long time, int days) {
        return (new Date().getTime() - time) >= days * 86400000L;
    }
}

package my.ispeed.app;

import java.lang.reflect.Field;

import app.speedtest.UserEngagement;

/** The app's process-wide state, which Robolectric keeps from one test to the next. */
final class AppState {

    /** As after a restart of the process: the engagement counters load again from preferences. */
    static void restart() throws ReflectiveOperationException {
        Field instance = UserEngagement.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MyISpeedApp.isPremium = false;
    }
}

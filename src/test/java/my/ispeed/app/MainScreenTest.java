/*
 * Each test starts from cleared engagement state and non-premium through AppState.restart,
 * launches through StartApp.launch (launcher activity, then MainActivity), and checks view texts,
 * ad requests, preferences or service state. Robolectric shadows set the connectivity, telephony
 * and Wi-Fi state the app reads. The rate-invite tests swap in the review library's fake manager
 * through a shadow of its factory. tearDown takes any launched activity through pause, stop and
 * destroy.
 */
package my.ispeed.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.lang.reflect.Field;

import app.consent.ConsentState;
import app.speedtest.AdsController;
import app.speedtest.UserEngagement;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** The start, the main screen, network details, premium, rate invite, Wi-Fi lock and ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Set by launch so tearDown can shut the activity down; it stays null in tests that never
     * launch.
     */
    private ActivityController<? extends Activity> controller;

    /** A Play Store that answers: the review library's own fake, handed to the app by its factory. */
    @Implements(ReviewManagerFactory.class)
    public static class PlayStorePresent {
        @Implementation
        public static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps static fields between tests, so the engagement singleton and premium
        // flag must be reset before each one.
        AppState.restart();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity launch() throws Exception {
        controller = StartApp.launch();
        return (MainActivity) controller.get();
    }

    /**
     * The id must name a TextView in the layout that was loaded.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startGoesThroughSplashToMainScreen() throws Exception {
        launch();
        // 1 is the consent library's NOT_REQUIRED status and 3 below is OBTAINED.
        assertEquals("no consent needed", 1, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
    }

    @Test
    public void startShowsConsentFormWhereGdprApplies() throws Exception {
        // Stored before launch so the consent check at start already sees it.
        prefs.edit().putInt("IABTCF_gdprApplies", 1).commit();
        launch();
        assertEquals("consent obtained", 3, UserMessagingPlatform.getConsentInformation(app).getConsentStatus());
    }

    @Test
    public void mainScreenOnTallScreenWithNetwork() throws Exception {
        MainActivity main = launch();
        AdView banner = main.findViewById(R.id.adView);
        assertNotNull("banner requested", banner.getRequest());
        // No extras bundle for the AdMob adapter means no non-personalized flag was set.
        assertNull("personalized ads", banner.getRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getLogo());
        assertEquals("first run: time-based default", "www.nvidia.com", text(main, R.id.txtUrl));
        assertEquals("0.00 Kbps", text(main, R.id.speeddown));
        // Robolectric gives each test fresh preferences, so this first launch counts as 1.
        assertEquals(1, UserEngagement.getInstance(app).getLaunchCount());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void shortScreenGetsSmallLayoutWithoutBanner() throws Exception {
        MainActivity main = launch();
        assertNull(main.findViewById(R.id.adView));
        assertNotNull(main.findViewById(R.id.digg));
    }

    @Test
    public void storedSiteFillsServerField() throws Exception {
        // The stored site is expected to show as stored, without a scheme added.
        prefs.edit().putString("ispeed.user.preferences.speed.site", "mirror.example/file").commit();
        assertEquals("mirror.example/file", text(launch(), R.id.txtUrl));
    }

    @Test
    public void bannerAsksForNonPersonalizedAdsWhenConsentStateSaysSo() throws Exception {
        MainActivity main = launch();
        // The flag is forced through reflection and restored in finally, because
        // MyISpeedApp.consentState is static and would carry over into later tests.
        Field required = ConsentState.class.getDeclaredField("consentRequired");
        required.setAccessible(true);
        required.set(MyISpeedApp.consentState, true);
        try {
            MyISpeedApp.getAdsController().loadBanner(main, "banner", main);
        } finally {
            required.set(MyISpeedApp.consentState, false);
        }
        AdView banner = main.findViewById(R.id.adView);
        // "npa" set to "1" asks for non-personalized ads.
        assertEquals("1", banner.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void noAdsForPremiumOrWithoutNetwork() {
        AdsController ads = MyISpeedApp.getAdsController();
        // Robolectric starts with a connected active network, so a non-premium user gets ads here;
        // the null network set below lasts only for this test.
        assertTrue(ads.shouldShowAd(AdsController.AdLocation.MAIN_ACTIVITY, app));
        MyISpeedApp.isPremium = true;
        assertFalse(ads.shouldShowAd(AdsController.AdLocation.MAIN_ACTIVITY, app));
        MyISpeedApp.isPremium = false;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(ads.shouldShowAd(AdsController.AdLocation.MAIN_ACTIVITY, app));
    }

    @Test
    public void networkDetailsFollowTheNetworkEveryFiveSeconds() throws Exception {
        // Set before launch so the first read already sees LTE.
        StartApp.phoneOnMobileNetwork();
        MainActivity main = launch();
        assertEquals("Example Mobile", text(main, R.id.freq));
        // The expected text ends with a space.
        assertEquals("LTE ", text(main, R.id.ssid));
        assertEquals("10-100 Mbps", text(main, R.id.speedup));
        // Sent after launch, when the app's signal listeners are registered.
        StartApp.reportSignal(-90);
        assertEquals("signal pie", 0.5, DrawingTest.whiteShare(main.findViewById(R.id.the_pie)), 0.1);

        // Wi-Fi details and the active network change without any callback, so the screen can only
        // catch up through its periodic refresh.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setFrequency(5180);
        shadowOf(wifi).setLinkSpeed(72);
        ShadowWifiManager.setSignalLevelInPercent(0.25f);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Waits up to 7 s, covering the 5 s refresh period with a margin.
        assertTrue("refreshed within 5 s", StartApp.runMainThreadUntil(() -> text(main, R.id.freq).startsWith("WiFi"), 7000));
        assertEquals("WiFi 5180 MHz", text(main, R.id.freq));
        assertEquals("Wi-Fi", text(main, R.id.ssid));
        assertEquals("72 Mbps", text(main, R.id.speedup));
        // A 0.25 signal level is expected to show as about a quarter of the pie.
        assertEquals("Wi-Fi signal pie", 0.24, DrawingTest.whiteShare(main.findViewById(R.id.the_pie)), 0.05);
    }

    @Test
    public void withoutNetworkNoBannerAndPlaceholders() throws Exception {
        // Removed before launch, so the screen starts with no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = launch();
        assertNull(main.findViewById(R.id.adView));
        assertEquals("0 Mbps", text(main, R.id.speedup));
        assertEquals(app.getString(R.string.wait_a_minute), text(main, R.id.ssid));
    }

    @Test
    public void premiumStartShowsStoredSamplesInTurn() throws Exception {
        // Set before launch; premium start clicks then show stored samples in turn instead of
        // running a test, as the hidden progress bar confirms.
        MyISpeedApp.isPremium = true;
        MainActivity main = launch();
        assertNull("no ads for premium", main.findViewById(R.id.adView));
        main.findViewById(R.id.btnstart).performClick();
        assertEquals("Orange mobile", text(main, R.id.freq));
        assertEquals("457 ms", text(main, R.id.ip_info_latency_ms));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ip_info_ll).getVisibility());
        assertEquals("no test runs", View.GONE, main.findViewById(R.id.progressbar).getVisibility());
        main.findViewById(R.id.btnstart).performClick();
        assertEquals("WiFi 2457 MHz", text(main, R.id.freq));
        assertEquals("72 Mbps", text(main, R.id.speedup));
        assertEquals("107 ms", text(main, R.id.ip_info_latency_ms));
    }

    private void launchAfter(long launches) throws Exception {
        // Seeds the launch counter and a first-run time two days back, so the install is old
        // enough for the invite.
        prefs.edit().putLong("ispeed.user.engagement.lunch_times.1", launches)
                .putLong("ispeed.user.engagement.first_run.1", System.currentTimeMillis() - 2 * 86400000L).commit();
        launch();
        // The condition never holds, so this always runs posted work for the full 300 ms, giving
        // the review flow time to finish.
        StartApp.runMainThreadUntil(() -> false, 300);
    }

    @Test
    @Config(shadows = PlayStorePresent.class, instrumentedPackages = "com.google.android.play.core.review")
    public void rateInviteRunsReviewFlowOnFifthLaunch() throws Exception {
        // 4 stored launches plus this one make the fifth, so an invite time is stored.
        launchAfter(4);
        assertTrue(prefs.getLong("ispeed.user.engagement.rate_invite.1", 0) > 0);
    }

    @Test
    @Config(shadows = PlayStorePresent.class, instrumentedPackages = "com.google.android.play.core.review")
    public void rateInviteWaitsForFifthLaunch() throws Exception {
        // 3 stored launches plus this one make only the fourth, so nothing is stored.
        launchAfter(3);
        assertEquals(0, prefs.getLong("ispeed.user.engagement.rate_invite.1", 0));
    }

    @Test
    public void wifiLockHeldOnlyWhileResumedAndAllowed() throws Exception {
        launch();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // WAKE_LOCK is not granted yet, so WifiPolicy.isWifiAllowed is false and no lock is taken.
        assertEquals("not allowed", 0, shadowOf(wifi).getActiveLockCount());
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK);
        // The permission is only checked on resume, so a pause and resume are needed to take the
        // lock.
        controller.pause().resume();
        assertEquals(1, shadowOf(wifi).getActiveLockCount());
        controller.pause();
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
        // Resumes again so tearDown's pause runs on a resumed activity.
        controller.resume();
    }

    @Test
    public void helpMenuOpensSupportScreen() throws Exception {
        MainActivity main = launch();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_help));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerSupportActivity.class.getName(), next.getComponent().getClassName());
    }
}

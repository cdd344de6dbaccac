/*
 * Runs the main speed-test screen. It picks a layout from ad eligibility and screen size, wires
 * the start, stop and report buttons, and shows Wi-Fi or mobile network details, which a Timer
 * refreshes every 5 seconds between onStart and onStop. Start reads the URL field and runs a
 * SpeedTest whose listener hops onto the UI thread to update the gauge, the byte count and the
 * accumulated lastResult. The report dialog later judges that lastResult through
 * ConnectionSpeedEvaluator. Resources come in pairs: onStart registers the signal listener and
 * timer and onStop removes them, while onResume takes a Wi-Fi lock and onPause releases it and
 * cancels any running test.
 */
package my.ispeed.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.speedtest.AdsController;
import app.speedtest.ConnectionSpeedEvaluator;
import app.speedtest.GaugeRangeUpdater;
import app.speedtest.NetworkSnapshot;
import app.speedtest.NetworkSnapshotReader;
import app.speedtest.Settings;
import app.speedtest.SpeedMetrics;
import app.speedtest.SpeedSample;
import app.speedtest.SpeedSiteSelector;
import app.speedtest.SpeedTest;
import app.speedtest.UserEngagement;
import app.speedtest.WifiDetails;
import app.speedtest.WifiPolicy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import urls.UrlHelper;

import reporting.ErrorLogger;

import charts.PieSlice;

import ui.WindowSetup;

import app.util.TimeSpan;

import app.network.IpAddressFormatter;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;

import my.ispeed.app.components.PieGraph;
import my.ispeed.app.components.RoundSpeedGauge;

public class MainActivity extends AppCompatActivity  {

    /**
     * Merged result of the current test. It stays null until the first progress callback, is
     * created lazily by storeResult, and is read by the report dialog and the completion report.
     */
    SpeedSample lastResult;
    // timer to autorefresh the values
    private Timer refreshTimer;
    /**
     * Handle returned by SpeedTest.start. The stop button and onPause cancel it; it is null until
     * the first test and is never cleared afterwards.
     */
    private Future speedTask;

    /**
     * Mobile snapshot from the last refresh that found no Wi-Fi. A refresh that finds Wi-Fi
     * returns before reassigning it, so an older snapshot can remain and still be passed to
     * GaugeRangeUpdater.
     */
    private NetworkSnapshot mobileNetwork;
    /**
     * Set on every refresh and null when Settings reports no Wi-Fi details.
     */
    private WifiDetails wifiInfo;
    /**
     * Reset to false at the start of every refresh and set true only on the Wi-Fi path. The signal
     * listener skips pie updates while it is true.
     */
    private boolean wifiConnected;
    /**
     * Screen height in density-independent pixels, computed in onCreate. It stays 0 if reading the
     * display metrics fails.
     */
    private float screenHeight;
    private float screenWidth;
    /**
     * Created in onStart, then unregistered and nulled in onStop, so each start/stop cycle uses a
     * fresh listener.
     */
    private PhoneStateListener signalListener;
    /**
     * Created once by acquireWifiLock and reused on later resumes.
     */
    private WifiManager.WifiLock wifiLock;


    /**
     * formats a byte count with a binary unit
     */

    public static String formatBytes(long size) {
        // Non-positive sizes return early because log10 of 0 or of a negative number yields
        // -Infinity or NaN.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // digitGroups is the floor of the base-1024 logarithm. For 1536, 3.186/3.010 ≈ 1.06 gives
        // 1, so the result is 1536/1024 = 1.5 and "1.5 kB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one fraction digit and groups thousands with the locale's
        // separator.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    public static String formatBitrate(long bit) {
        // Guards the logarithm in the same way as formatBytes, but returns a unit-bearing zero.
        if (bit <= 0) return "0.00 Kbps";
        final String[] units = new String[]{"Bps", "Kbps", "Mbps", "Gbps", "Tbps"};
        // Uses decimal steps of 1000. For 2,500,000 the value log10 6.40/3 ≈ 2.13 gives 2, so the
        // result is 2.5 and "Mbps"; updateGauge passes bits per second here.
        int digitGroups = (int) (Math.log10(bit) / Math.log10(1000));
        return new DecimalFormat("#,##0.#").format(bit / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Prefills the URL field with the site SpeedSiteSelector chooses for the recorded first-run
     * time.
     */
    private void fillServerField() {
        UserEngagement ue = UserEngagement.getInstance(this);
        long time = ue.getFirstRunTime();
        EditText editText = findViewById(R.id.txtUrl);
        editText.setText(new SpeedSiteSelector(this).getSpeedSite(time));

    }

    private void storeResult(SpeedSample result) {
      // Lazily creates the accumulator so the first sample has something to merge into. Later
      // samples are merged into the same object.
      if (lastResult==null) lastResult=new SpeedSample();
      lastResult.mergeFrom(result);
    }

    private void setupReportButton(){
        View btnCtl = findViewById(R.id.btnreport);
             // A layout without the report button simply gets no listener.
             if (btnCtl !=null) btnCtl.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     try {

                         showReportDialog();

                     } catch (Exception e) {
                         MyISpeedApp.getErrorReporter().logError(MainActivity.this, "start report", true, e);
                     }
                 }
             });


     }

    private void setupStopButton() {
             View btnCtl = findViewById(R.id.btnstop);
             btnCtl.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     try {
                         if (speedTask != null) {
                             // Passing true lets the running download be interrupted, not just
                             // dropped from scheduling.
                             speedTask.cancel(true);
                         }
                         // Only the button and progress visibility are restored. The last readings
                         // stay on screen.
                         resetToIdleState();

                     } catch (Exception e) {
                         MyISpeedApp.getErrorReporter().logError(MainActivity.this, "stoptc", true, e);
                     }

                 }
             });
        }


    private void setupStartButton() {
            View btnCtl = findViewById(R.id.btnstart);
            if (btnCtl!=null) btnCtl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // Premium users see the stored result screen instead of a new test, and
                        // the buttons are left unchanged.
                        if (MyISpeedApp.isPremium) {
                            SpeedResultHelper.showResult(MainActivity.this);
                            return;
                        }
                        // Hides the keyboard first so it does not cover the progress and results
                        // once the test runs.
                        hideSoftKeyboard();
                        View btnctl_stop = findViewById(R.id.btnstop);
                        View btnstart = findViewById(R.id.btnstart);

                        findViewById(R.id.btnreport).setVisibility(View.GONE);
                        String url = readUrlInput();
                        // With an empty field no test starts, yet the network refresh, the test
                        // count and the button swap below still run.
                        if (!url.isEmpty()) { //readtesturl
                            findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
                            findViewById(R.id.xfinal_layout).setVisibility(View.GONE);
                            startSpeedTest(url);
                            // Stores the entered URL through SpeedSiteSelector after the test has
                            // been launched.
                            new SpeedSiteSelector(MainActivity.this).setSpeedSite(url);
                        }
                        refreshNetworkDetails();
                        // Counts the test in UserEngagement.
                        UserEngagement.getInstance(MainActivity.this).recordTest(MainActivity.this);
                        btnstart.setVisibility(View.GONE);
                        btnctl_stop.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        MyISpeedApp.getErrorReporter().logError(MainActivity.this, "start speed test", true, e);
                    }

                }
            });
        }

       /**
        * Expects the raw value in bits per second, as formatBitrate scales it by powers of 1000.
        */
       private void showFormattedSpeed(int controlId, long rawValue) {
            setTextById(controlId, MainActivity.formatBitrate(rawValue));
        }

    /**
     * The report button and the final-results panel are left as they are, so a finished result
     * stays visible.
     */
    private void resetToIdleState() {
        findViewById(R.id.btnstart).setVisibility(View.VISIBLE);
        findViewById(R.id.btnstop).setVisibility(View.GONE);
        findViewById(R.id.progressbar).setVisibility(View.GONE);

    }

    void showWifiLinkSpeed(WifiDetails info) {
        try {
            // Wi-Fi link speed is written to the same view that the mobile path fills with the
            // carrier name.
            int linkSpeedLevel = info.getLinkSpeed();
            String unit = info.getLinkSpeedUnit();
            setTextById(R.id.speedup, linkSpeedLevel + " " + unit);
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "showing link speed", true, e);
        }
    }

    /**
     * Runs the Play in-app review flow. The flow is launched only if the request task succeeds,
     * and recordRateInvite runs when the launch task completes, whatever its outcome. Each
     * callback has its own try/catch because it runs later, outside the outer try.
     */
    public void showRateInvite() {
             try {
                 final ReviewManager manager = ReviewManagerFactory.create(this);
                 Task<ReviewInfo> request = manager.requestReviewFlow();
                 request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                     public void onComplete(Task<ReviewInfo> task) {
                         try {
                             if (task.isSuccessful()) {
                                 ReviewInfo reviewInfo = task.getResult();
                                 Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                                 flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                     public void onComplete(Task<Void> task) {
                                         try {
                                             // record the invite whatever the outcome of the review flow
                                             UserEngagement.getInstance(MainActivity.this).recordRateInvite(MainActivity.this);
                                         } catch (Exception e) {
                                             MyISpeedApp.getErrorReporter().logError(MainActivity.this, "rateinvlog", true, e);
                                         }

                                     }
                                 });
                             }
                         } catch (Exception e) {
                             MyISpeedApp.getErrorReporter().logError(MainActivity.this, "show rateinv", true, e);
                         }
                     }
                 });
             } catch (Exception e) {
                 MyISpeedApp.getErrorReporter().logError(MainActivity.this, "rateinv", true, e);
             }
    }

    public void checkRateInvite() {
        try {
            UserEngagement ue = UserEngagement.getInstance(this);
            // Shows the invite only when the last invite is older than 3, there have been at least
            // 5 launches, the first run is older than 1 (units as UserEngagement defines them),
            // and no errors have been counted.
            if (ue.isRateInviteOlderThan(3) && ue.getLaunchCount() > 4 && ue.isFirstRunOlderThan(1) && ue.getErrorCount() < 1) {
                showRateInvite();
            }
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "shrtinv", true, e);
        }

    }

    /**
     * Builds the verdict dialog from lastResult. The report button becomes visible only after a
     * completed test has set lastResult, so that path hands the evaluator a non-null sample.
     */
    public void showReportDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.result_layout, null);
        ConnectionSpeedEvaluator eval = new ConnectionSpeedEvaluator(lastResult);
        boolean isBlazinFast = eval.isVeryFast();
        boolean isDefBroadband = eval.isBroadband();
        boolean isFast = eval.isFast();
        boolean isStable = eval.isStable();
        boolean isHighSpeed = eval.isHighSpeed();
        // Each criterion switches a pair of views so that exactly one of its yes and no rows is
        // visible.
        dialogView.findViewById(R.id.yovery).setVisibility(isBlazinFast ? View.VISIBLE : View.GONE);
        dialogView.findViewById(R.id.novery).setVisibility(!isBlazinFast ? View.VISIBLE : View.GONE);

        dialogView.findViewById(R.id.yobroadb).setVisibility(isDefBroadband ? View.VISIBLE : View.GONE);
        dialogView.findViewById(R.id.nobroadb).setVisibility(!isDefBroadband ? View.VISIBLE : View.GONE);

        dialogView.findViewById(R.id.stable).setVisibility(isStable ? View.VISIBLE : View.GONE);
        dialogView.findViewById(R.id.notstable).setVisibility(!isStable ? View.VISIBLE : View.GONE);

        // Here a true isFast shows R.id.f and a false one shows R.id.fast.
        dialogView.findViewById(R.id.f).setVisibility(isFast ? View.VISIBLE : View.GONE);
        dialogView.findViewById(R.id.fast).setVisibility(!isFast ? View.VISIBLE : View.GONE);

        dialogView.findViewById(R.id.highspeed).setVisibility(isHighSpeed ? View.VISIBLE : View.GONE);
        dialogView.findViewById(R.id.nohighspeed).setVisibility(!isHighSpeed ? View.VISIBLE : View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ReportDialog);
        // Estimates how long downloading 1 GB would take at the measured rate.
        TimeSpan span = eval.estimateTimeToOneGb();
        String days = " " + getString(R.string.lblday) ;
        String hours = " " + getString(R.string.lblhour);
        String mins = " " + getString(R.string.lblmin);
        // A span of 0 days, 2 hours and 15 minutes renders as "0 day 2 hour 15 min", with the
        // labels taken from string resources.
        String daysTxt = span.getDays() + days + " " +
                span.getHours() + hours + " " +
                span.getMinutes() + mins;
        builder.setMessage(getString(R.string.sentence_one_gb) + " " + daysTxt);
        builder.setView(dialogView);
        builder.show();
    }

    /*
        called by speedtest class upon progress
     */
    void updateGauge(long value) {
        // Takes bits per second. onCreate passes 0 and the SpeedTest callbacks pass mbps × 1e6.
        try {
            showFormattedSpeed( R.id.speeddown, value);
            RoundSpeedGauge gauge = findViewById(R.id.digg);
            gauge.setCurrentValue(value);
            // Lets GaugeRangeUpdater adjust the gauge from the current value and the network
            // context left by the last refresh. refresh then redraws with both the new value and
            // the new range.
            new GaugeRangeUpdater().updateGauge(gauge, mobileNetwork, wifiInfo, value);
            gauge.refresh();
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(MainActivity.this, "str", true, e);
        }

    }

    void showBytes(long bytes) {
        setTextById(R.id.totbytes, MainActivity.formatBytes(bytes));
    }

    /**
     * Any id the inflated layout lacks is skipped without error.
     */
    void setTextById(int textId, String text) {
        TextView tv = findViewById(textId);
        if (tv != null) tv.setText(text);
    }

    void showMobileInfo(NetworkSnapshot mobileInfo) {
        if (mobileInfo != null)
            try {
                // The separator exists only when a public address is present. So public address A
                // and operator code C give "A - C", a blank address gives just C, and an operator
                // code equal to the address is omitted.
                String part2 = IpAddressFormatter.isBlank(mobileInfo.getPublicAddress()) ? "" : " - ";
                String part3 = (mobileInfo.getOperatorCode() != null && !mobileInfo.getOperatorCode().equals(mobileInfo.getPublicAddress())) ? part2 + mobileInfo.getOperatorCode() : "";
                setTextById(R.id.freq, (mobileInfo.getPublicAddress() != null ? mobileInfo.getPublicAddress() : "") + part3);
                // The local address and network name appear together; until the local address is
                // known, a wait message fills the view.
                if (mobileInfo.getLocalAddress() != null) {
                    setTextById(R.id.ssid, mobileInfo.getLocalAddress() + " " + mobileInfo.getNetworkName());
                } else
                    setTextById(R.id.ssid, getString(R.string.wait_a_minute));

                if (!IpAddressFormatter.isBlank(mobileInfo.getCarrierName())) {
                    setTextById(R.id.speedup, mobileInfo.getCarrierName());
                } else {
                    // Without a carrier name the view shows a zero speed placeholder.
                    setTextById(R.id.speedup, "0 Mbps");
                }
            } catch (Exception e) {
                MyISpeedApp.getErrorReporter().logError(this, "Net speed freq", true, e);
            }
    }

    void showWifiInfo(WifiDetails info) {
        if (info != null)
            try {
                // A frequency of 0 is treated as unknown and prints just "WiFi ".
                setTextById(R.id.freq, "WiFi " + (info.getFrequency() != 0 ? (info.getFrequency() + " MHz") : ""));
                setTextById(R.id.ssid, info.getSsid());
                showWifiLinkSpeed(info);
                //update dynamic signal level icon
                updatePieGraph(wifiSignalLevel(info),100);
            } catch (Exception e) {
                MyISpeedApp.getErrorReporter().logError(this, "Net speed freq", true, e);
            }
    }

    /**
     * Draws two slices, an opaque white one for the current value and a translucent one for the
     * remainder. For example, 70 of 100 gives slices of 70 and 30.
     */
    void updatePieGraph(int current, int max) {
        PieGraph pg = findViewById(R.id.the_pie);
        pg.clear();
        PieSlice slice = new PieSlice();
        slice.setColor(Color.parseColor("#FFFFFF"));
        slice.setValue(current);
        pg.addSlice(slice);
        slice = new PieSlice();
        slice.setColor(Color.argb(100, 250,250,250));
        int deficit = max - current;
        slice.setValue(deficit);
        pg.addSlice(slice);
    }

    /**
     * On Android Q and later it returns the ASU level of the first cell entry. An empty list falls
     * through to the reflective lookup, and any exception yields -1, which the caller clamps to 0.
     */
    private int readSignalLevel(SignalStrength signalStrength){
try{
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
        List<CellSignalStrength>cellList=signalStrength.getCellSignalStrengths();
        for (CellSignalStrength cellStrength:cellList){
            return  cellStrength.getAsuLevel();
        }
    }
    // this is for older APIs... ugly...
    for( Method method : SignalStrength.class.getMethods()){
        if(method.getName().equals("getAsuLevel")){
            // A null argument array invokes the no-argument method, and the boxed Integer is then
            // unboxed.
            Object result=method.invoke(signalStrength,null);
            return (int) result;
        }
    }
}catch(Exception e){
//ignore
}
        return -1;
    }


    private String readUrlInput() {
        EditText editText = findViewById(R.id.txtUrl);
        // Trimming makes a whitespace-only entry count as empty, so the start button launches no
        // test for it.
        return editText.getText().toString().trim(); // Trims leading and trailing whitespace
    }

    /*
     * Refresh the network speed/frequency info
     */

    private void refreshNetworkDetails(){

        // Wi-Fi is checked first and wins. Mobile details are used only when no Wi-Fi details
        // exist, and placeholders are shown when neither is available.
        try {
            wifiConnected=false;
            Settings settings = MyISpeedApp.getSettings();
            // check for wifi:
            wifiInfo = settings.getWifiDetails(this);
            if (wifiInfo != null) {
                wifiConnected=true;
                showWifiInfo(wifiInfo);
                return;
            }
            mobileNetwork = new NetworkSnapshotReader().read(this);
            if (mobileNetwork != null) {
                showMobileInfo(mobileNetwork);
                return;
            }
            resetSpeedViews();
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "network details", true, e);
        }
    }

    // update the info about network connection every 5s
    private class RefreshTask extends TimerTask {
        public void run() {
            // The task runs on the Timer's own thread, so the view work is posted to the UI
            // thread. The premium flag is read when the post runs.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MyISpeedApp.isPremium) return;
                    refreshNetworkDetails();
                }
            });
        }
    }

    private boolean isLandscape() {
        try {
            Configuration config = getResources().getConfiguration();
            return (config.orientation == Configuration.ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "is land", true, e);
        }
        // Falls back to portrait when the configuration cannot be read, which keeps the
        // short-screen check in onCreate active.
        return false;
    }

    private int wifiSignalLevel(WifiDetails info) {
        // Maps RSSI onto 100 levels, so the result lies in 0..99.
        return WifiManager.calculateSignalLevel(info.getRssi(), 100);
    }

    private void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus, and the resulting exception is
            // swallowed.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
           //ignore
        }

    }

    private void resetSpeedViews() {
        setTextById(R.id.speedup, "0 Mbps");
        setTextById(R.id.ssid, getString(R.string.wait_a_minute));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays false if anything fails before the ad check, which selects the small layout.
        boolean isRect = false;
        // Enable edge-to-edge mode
        try {
            // Edge-to-edge is enabled before super.onCreate so that it applies to the window from
            // the start.
            EdgeToEdge.enable(this);

            super.onCreate(savedInstanceState);

            isRect = MyISpeedApp.getAdsController()
                    .shouldShowAd(AdsController.AdLocation.MAIN_ACTIVITY, this);
            boolean isLandScape = isLandscape();
            screenHeight = 0;
            screenWidth = 0;
            try {
                DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                float density = displaymetrics.density;

                // Pixels divided by density give dp. For example, 720 px at density 2.0 is 360 dp,
                // below the 480 threshold in portrait, so the small layout is used.
                screenHeight = height / density;
                screenWidth = width / density;

                if (!isLandScape && screenHeight < 480)
                    isRect = false; //use the small layout without banner on short portrait screens
            } catch (Exception e) {
                MyISpeedApp.getErrorReporter().logError(this, "speed view for small", true, e);
            }

            // Every later findViewById depends on which of these two layouts is inflated.
            setContentView(isRect ? R.layout.activity_main: R.layout.activity_main_small);
            WindowSetup.apply(this, null, true, true, true, true, true);

            RoundSpeedGauge gauge = findViewById(R.id.digg);
            gauge.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // render the gauge in software

            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);

            ActionBar actionbar = getSupportActionBar();
            if (actionbar != null) {
                actionbar.setLogo(R.drawable.ic_system_update_white_24px);
                actionbar.setDisplayUseLogoEnabled(true);
            }

            if (isRect) { //show the banner if the layout is rect
                // The banner loads only together with the layout that was chosen because an ad is
                // due.
                MyISpeedApp.getAdsController().loadBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this);
            }

            fillServerField();
            setupStartButton();
            setupStopButton();
            setupReportButton();
            // The network refresh runs before updateGauge(0), so the gauge range is computed with
            // the freshly read Wi-Fi or mobile details.
            refreshNetworkDetails();
            updateGauge(0);

            UserEngagement ue = UserEngagement.getInstance(this);
            // The recorded launch feeds the launch count that checkRateInvite requires.
            ue.recordLaunch(this);

        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "Creating main activity", true, e);
        }

        // Screen tracking sits in its own try block, so it still runs when creating the screen
        // failed.
        try {
            MyISpeedApp.getReporter().trackScreen("my.ispeed.app.MainActivity", this);
        } catch (Exception e) {
            Log.e("MYISPEED", e.getMessage(), e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_main, menu);
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "not able to init g+ ", false, e);

        }
        // Returns true even when inflation fails, so the menu is still shown, possibly empty.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            openSupport();
            return true;
        }
        // Every other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void openSupport() {
        try {
            Intent act = new Intent(this, CustomerSupportActivity.class);
            startActivity(act);
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "showing customer support info", false, e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Release is guarded by isHeld because the lock is reference-counted; releasing an
            // unheld lock throws.
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
            // A test is not resumed on return, and the buttons keep whatever state they had.
            if (speedTask != null) speedTask.cancel(true);
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "pause", true, e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (MyISpeedApp.consentState.getFormAvailable()) {
                // finish does not return early, so the rate-invite check and the Wi-Fi lock below
                // still run.
                this.finish();
            }
            checkRateInvite();
            acquireWifiLock();
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "res", true, e);
        }
    }

    public void acquireWifiLock() {
        if (WifiPolicy.isWifiAllowed(getApplicationContext())) {
            WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiLock == null) {
                // Uses low-latency mode on Q and later and high-performance mode before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "ISPEED-WIFI");
                else wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ISPEED-WIFI");
                // Being reference-counted, each acquire needs its own release. The isHeld check
                // before acquiring keeps the count at most one.
                wifiLock.setReferenceCounted(true);
            }
            if (wifiLock != null && !wifiLock.isHeld()) wifiLock.acquire();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
        signalListener=new PhoneSignalListener();
            TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telMgr.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "add listener", true, e);
        }
        try {
            refreshTimer = new Timer();
            // The first run comes 5000 ms after start, then every 5000 ms at a fixed rate.
            refreshTimer.scheduleAtFixedRate(new RefreshTask(), 5000, 5000);

        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "schedule timer", true, e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (signalListener!=null) {
                TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                telMgr.listen(signalListener, PhoneStateListener.LISTEN_NONE);
                signalListener=null;
            }
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "remove listener", true, e);
        }

        try {
            if (refreshTimer!=null) {
                // A cancelled Timer cannot schedule again, so the field is nulled and onStart
                // builds a new one.
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer=null;
            }
        } catch (Exception e) {
            MyISpeedApp.getErrorReporter().logError(this, "cancel timer", true, e);
        }
    }


    // listens for mobile signal strength changes and updates the pie
    class PhoneSignalListener extends android.telephony.PhoneStateListener {
            @Override
            public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                if (MyISpeedApp.isPremium) return;
                // On Wi-Fi the pie already shows the Wi-Fi level, so cell updates would overwrite
                // it.
                if (wifiConnected) return;//we don't update the pie for wifi
                final int level = readSignalLevel(signalStrength);
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Clamps the -1 failure value to an empty pie.
                        updatePieGraph(Math.max(0, level),100);
                    }
                });
            }
        }

    /**
     * What to do when speed test starts
     *
     * @param urlstr url to test
     */

    public void startSpeedTest(String urlstr) {
        String url = UrlHelper.normalize(urlstr);

        // The test runs 5 seconds on one thread, with a cap of 5 MiB (5,242,880 bytes) and a
        // minimum of 500 KiB (512,000 bytes).
        SpeedTest.Config config = new SpeedTest.Config.Builder(url)
                .setDurationSeconds(5)
                .setThreadCount(1)
                .setStopWhenIdle(true)
                .setMaxBytes(5 * 1024 * 1024)
                .setMinBytes(500 * 1024)
                .setRampUpSeconds(1)
                .setCheckThreshold(true)
                .setHttp11Only(true)
                .setNoCache(true)
                .setDebug(true)
                .build();

        SpeedTest st = new SpeedTest(config, new SpeedTest.Listener() {
            @Override
            public void onProgress(double mbps, long cumulativeBytes) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            showBytes(cumulativeBytes);
                            // Converts to bits per second for the gauge. For example, 12.5 Mbps
                            // becomes 12,500,000, which displays as "12.5 Mbps".
                            updateGauge((long) (mbps * 1e6));
                            // This progress sample has zero duration and passes Mbps truncated to
                            // whole units (12.7 becomes 12), unlike the bits-per-second sample
                            // built on completion.
                            SpeedSample  result = new SpeedSample(0, cumulativeBytes, (long) mbps);
                            storeResult(result);
                        } catch (Exception e) {
                            MyISpeedApp.getErrorReporter().logError(MainActivity.this, "updprogr", true, e);
                        }
                    }
                });

            }

            @Override
            public void onSpeedSample(double mbps) {
// this here is the anonymous listener, not the activity.
SpeedMetrics.addSample(this, mbps);
            }

            @Override
            public void onAbort(long bytes, String reason) {
                // Only logs the abort. The UI is not changed here.
                ErrorLogger.log("SPPP small "+bytes);
            }

            @Override
            public void onComplete(SpeedTest.Result result, Throwable error) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {

                            // An error with no bytes resets to idle and shows a toast. An error
                            // that arrives with some bytes still falls through to show the partial
                            // result, and a null result with no error does nothing.
                            if ((error != null) && (result == null || result.bytes == 0)) {
                                resetToIdleState();
                                String message = getResources().getString(R.string.cons) + " " + error.getMessage();
                                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                            } else if (result != null) {
                                SpeedTest.Latency latency = result.latency;
                                if (ErrorLogger.isLoggingEnabled()) {
                                    // The latency text is built only when logging is on, and shows
                                    // a dash when no latency was measured.
                                    String latencyText = (latency == null) ? "–" : String.format(Locale.US, "TTFB %d ms (DNS %d, TCP %d, TLS %d, total %d)",
                                            latency.ttfbMillis, latency.dnsMillis, latency.connectMillis, latency.tlsMillis, latency.totalMillis);
                                    ErrorLogger.log(latencyText);

                                }
                                findViewById(R.id.xfinal_layout).setVisibility(View.VISIBLE);
                                setTextById(R.id.ttbfirst, latency == null ? "–" : latency.totalMillis + " ms");
                                showBytes(result.bytes);
                                updateGauge((long) (result.avgMbps * 1e6));
                                // The final sample carries the elapsed time and bits per second.
                                // For example, an average of 48.3 Mbps becomes 48,300,000.
                                SpeedSample sample = new SpeedSample(result.durationMillis, result.bytes, (long) (result.avgMbps * 1e6));
                                storeResult(sample);
                                if (lastResult != null) {
                                    findViewById(R.id.btnreport).setVisibility(View.VISIBLE);
                                    try {
                                        // Reports the current URL field text together with the
                                        // merged result's bit rate.
                                        MyISpeedApp.getReporter().report(MainActivity.this, readUrlInput(), lastResult.getBitsPerSecond());
                                    } catch (Exception e) {
                                        Log.e("MYISPEED", e.getMessage(), e);
                                    }
                                }
                                resetToIdleState();

                            }
                        } catch (Exception e) {
                            MyISpeedApp.getErrorReporter().logError(MainActivity.this, "updcomp", true, e);
                        }
                    }
                });

            }

        });
        // The returned Future is kept so that stop and onPause can cancel the test.
        speedTask = st.start();

    }



}

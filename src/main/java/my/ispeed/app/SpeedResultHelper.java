package my.ispeed.app;

import android.view.View;

import app.speedtest.NetworkSnapshot;
import app.speedtest.SpeedSample;
import app.speedtest.WifiDetails;

/**
 * Every call to showResult shows one of two fixed samples. Even values of showCount give the mobile
 * sample and odd values give the Wi-Fi sample.
 */
public abstract class SpeedResultHelper {
    private static int showCount;

    private static SpeedSample getResult(MainActivity activity){
        if(showCount % 2 == 0){
            long speed = 239163;
            long maxBytes = 771324;

            NetworkSnapshot networkSnapshot = new NetworkSnapshot();
            networkSnapshot.setPublicAddress("Orange mobile");
            networkSnapshot.setCountryCode("Play");
            networkSnapshot.setLocalAddress("HSPA+ internet");
            networkSnapshot.setNetworkName("");
            networkSnapshot.setCarrierName("10-20 Mbps");
            activity.showMobileInfo(networkSnapshot);
            activity.updatePieGraph(68, 100);

            SpeedSample speedResult = new SpeedSample(10, speed, maxBytes);
            speedResult.setLatencyMs(457);

            return speedResult;
        }else{
            long speed = 239163;
            long maxBytes = 3600123;

            WifiDetails wifiDetails = new WifiDetails();
            wifiDetails.setSsid("WiFi Free");
            wifiDetails.setLinkSpeed(72);
            wifiDetails.setLinkSpeedUnit("Mbps");
            wifiDetails.setRssi(82);
            wifiDetails.setFrequency(2457);
            activity.showWifiInfo(wifiDetails);
            activity.updatePieGraph(83, 100);

            SpeedSample speedResult = new SpeedSample(10, speed, maxBytes);
            speedResult.setLatencyMs(107);

            return speedResult;
        }
    }

    public static void showResult(MainActivity activity){
        SpeedSample result = SpeedResultHelper.getResult(activity);
        // lastResult is stored before the views are updated from the same sample.
        activity.lastResult = result;
        activity.updateGauge(result.getBitsPerSecond());

        activity.showBytes(result.getMaxBytes());
        activity.setTextById(R.id.ip_info_latency_ms, result.getLatencyMs() + " ms");
        activity.findViewById(R.id.ip_info_ll).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_action_ip).setVisibility(View.VISIBLE);

        // The counter is incremented after use, so the first call (showCount = 0) shows the mobile
        // sample. If it overflows, Integer.MAX_VALUE (odd) wraps to Integer.MIN_VALUE (even).
        // Negative odd values give showCount % 2 == -1, which takes the else branch, so the
        // alternation holds.
        showCount++;
    }}

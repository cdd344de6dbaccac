/*
 * Captures a snapshot of the current Wi-Fi connection from WifiInfo, or starts empty so setters
 * can fill it. The WifiInfo constructor copies the name, BSSID, signal, link speed and unit,
 * frequency and formatted IP. It then records whether an IP was assigned.
 */
package app.speedtest;

import android.net.wifi.WifiInfo;
import android.os.Build;

import app.network.IpAddressFormatter;

public class WifiDetails {


    private int frequency;
    private int rssi;
    private int linkSpeed;
    private String linkSpeedUnit;
    private String ssid;
    private String ipAddress;
    private String ipAddressText;
    private String bssid;
    private boolean hasIp;

    public WifiDetails() {
    }

    public int getFrequency() {
        return frequency;
    }

    public int getRssi() {
        return rssi;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public String getLinkSpeedUnit() {
        return linkSpeedUnit;
    }

    public String getSsid() {
        return ssid;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setLinkSpeedUnit(String linkSpeedUnit) {
        this.linkSpeedUnit = linkSpeedUnit;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public WifiDetails(WifiInfo info) {

        ssid = info.getSSID();

        // Every double quote is removed, so the SSID Home wrapped in quotes becomes Home, and a
        // null or empty SSID is left as is.
        if (ssid != null && !ssid.isEmpty()) {

            if (ssid.contains("\""))
                ssid = ssid.replaceAll("\"", "");
        }

        bssid = info.getBSSID();

        rssi = info.getRssi();
        linkSpeed = info.getLinkSpeed();
        linkSpeedUnit = WifiInfo.LINK_SPEED_UNITS;
        ipAddress = IpAddressFormatter.format(info.getIpAddress());

        // hasIp is true for any non-zero raw address, and the formatted text is stored either way.
        hasIp = info.getIpAddress() != 0;
        ipAddressText = ipAddress;
        // From API 27 on the SSID is replaced with a generic label.
        int sdkVersion = Build.VERSION.SDK_INT;

        frequency = info.getFrequency();

        // On API 27 and up this overwrites the quote-stripped name, so the cleanup above only
        // shows on older releases.
        if (sdkVersion >= Build.VERSION_CODES.O_MR1)
            this.ssid = "Wi-Fi";
    }
}

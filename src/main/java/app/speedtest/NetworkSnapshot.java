/*
 * Mutable holder for one connection's names, addresses, codes and type, filled through setters and
 * read through getters. Its connection type decides GaugeRangeUpdater's starting range.
 */
package app.speedtest;

/**
 * Container for connection information.
 */
public class NetworkSnapshot {

    private String networkName;
    private String carrierName;
    private String localAddress;
    private String countryCode;
    /**
     * This stays null until set, and GaugeRangeUpdater calls equals on its own constants, so a
     * null type simply matches no mobile case.
     */
    private ConnectionType connectionType;
    private String publicAddress;
    private String operatorCode;

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public String getPublicAddress() {
        return publicAddress;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLocalAddress(String ip) {
        localAddress = ip;
    }

    public void setPublicAddress(String publicAddress) {
        this.publicAddress = publicAddress;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    /**
     * Only the four MOBILE values change GaugeRangeUpdater's range: MOBILE_SLOW selects index 0,
     * the other three select index 1, and WIFI leaves the reset index 0.
     */
    public enum ConnectionType {
        WIFI,
        MOBILE_SLOW,
        MOBILE_FAST,
        MOBILE_VERY_FAST,
        MOBILE_UNKNOWN
    }
}

package app.network;

import java.util.Locale;

public abstract class IpAddressFormatter {

    /**
     * WifiInfo gives the IPv4 address as an int with the first octet in the lowest byte.
     */
    public static String format(int ip) {
        return String.format(Locale.US, "%d.%d.%d.%d",
                ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}

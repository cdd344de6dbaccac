/*
 * Reads the active network from the connectivity service and, only when it is mobile, fills a
 * NetworkSnapshot from the telephony service and the network's subtype. The subtype picks both a
 * ConnectionType and a fixed speed-band text. No fields or state are kept between calls, so each
 * call reflects the network at that moment.
 */
package app.speedtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkSnapshotReader {

	/**
	 * The active mobile network: operator name, network type name and that type's usual speed,
	 * or null when the active network is not mobile.
	 */
	public NetworkSnapshot read(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// No active network at all (no connectivity) also gives null, so a null result covers both
		// "offline" and "on Wi-Fi or another non-mobile type".
		if (activeNetwork == null || activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE)
			return null;

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkSnapshot snapshot = new NetworkSnapshot();
		// Either value can be null, so both are stored as "" and the snapshot's string fields
		// never hold null; the network name is always "".
		String operator = tm.getNetworkOperatorName();
		String typeName = activeNetwork.getSubtypeName();
		// The operator name goes into the public-address slot, the subtype name into the
		// local-address slot, and each case below puts the speed band into the carrier-name slot.
		snapshot.setPublicAddress(operator != null ? operator : "");
		snapshot.setLocalAddress(typeName != null ? typeName : "");
		snapshot.setNetworkName("");

		// Example: an LTE subtype becomes MOBILE_VERY_FAST with "10-100 Mbps"; NR shares that type
		// but gets the "100-1000 Mbps" band.
		switch (activeNetwork.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				snapshot.setConnectionType(NetworkSnapshot.ConnectionType.MOBILE_SLOW);
				snapshot.setCarrierName("0.1-0.4 Mbps");
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				snapshot.setConnectionType(NetworkSnapshot.ConnectionType.MOBILE_FAST);
				snapshot.setCarrierName("1-20 Mbps");
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				snapshot.setConnectionType(NetworkSnapshot.ConnectionType.MOBILE_VERY_FAST);
				snapshot.setCarrierName("10-100 Mbps");
				break;
			case TelephonyManager.NETWORK_TYPE_NR:
				snapshot.setConnectionType(NetworkSnapshot.ConnectionType.MOBILE_VERY_FAST);
				snapshot.setCarrierName("100-1000 Mbps");
				break;
			// Any subtype not listed, including an unknown one, becomes MOBILE_UNKNOWN with an
			// empty band text.
			default:
				snapshot.setConnectionType(NetworkSnapshot.ConnectionType.MOBILE_UNKNOWN);
				snapshot.setCarrierName("");
		}
		return snapshot;
	}
}

/*
 * Reports whether this app's own process, checked by its pid and uid, holds the WAKE_LOCK
 * permission.
 */
package app.speedtest;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public abstract class WifiPolicy {

	/**
	 * A Wi-Fi lock needs the WAKE_LOCK permission.
	 */
	public static boolean isWifiAllowed(Context context) {
		return context.checkPermission(Manifest.permission.WAKE_LOCK, Process.myPid(), Process.myUid())
				== PackageManager.PERMISSION_GRANTED;
	}
}

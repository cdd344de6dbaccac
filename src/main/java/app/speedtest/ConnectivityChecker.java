/*
 * Reports whether the device has an active network that is connected or connecting. It returns
 * false when the connectivity service or the active network is missing. Exceptions are reported
 * through the injected ErrorLogger and also yield false.
 */
package app.speedtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import reporting.ErrorLogger;

public class ConnectivityChecker {

	private ErrorLogger errorReporter;

	public ConnectivityChecker(ErrorLogger errorReporter) {
		this.errorReporter = errorReporter;
	}

	public boolean isNetworkAvailable(Context context) {

		try {

			ConnectivityManager cm =
					(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (cm == null) return false;
			
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

			if (activeNetwork == null) return false;
			
			return activeNetwork.isConnectedOrConnecting();

		} catch (Exception exp) {
			errorReporter.report(context, "Ads connection availability", true, exp);
		}

		return false;
	}
	
}

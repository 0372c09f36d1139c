/*
 * A stateless static helper around ConnectivityManager.
 */
package br.com.draverex.crescer.respostas.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet {

	/**
	 * Whether a network connection is up.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isNetworkAvaiable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network yields null rather than a disconnected NetworkInfo, so both cases
		// answer false.
		return info != null && info.isConnected();
	}
}

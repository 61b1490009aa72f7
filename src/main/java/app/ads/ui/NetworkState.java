/*
 * Reports wifi and network availability from two public static flags, both true by default; the
 * Context is ignored.
 */
package app.ads.ui;

import android.content.Context;

public class NetworkState
{
	public static boolean isWifiAvailable = true;
	public static boolean isNetworkAvailable = true;

	public static boolean isWifiAvailable(Context ctx)
	{
		return isWifiAvailable;
	}
	
	public static boolean isNetworkAvailable(Context ctx)
	{
		return isNetworkAvailable;
	}
}

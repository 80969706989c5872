// Stand-in for the Parse SDK's analytics: the service behind it can't be had, so nothing is sent.
package com.parse;

import android.content.Intent;

public class ParseAnalytics {
	public static void trackAppOpened(Intent intent) {}
}

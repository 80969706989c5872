// Stand-in for the Parse SDK's push service: the service behind it can't be had, so no push comes.
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {
	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {}
}

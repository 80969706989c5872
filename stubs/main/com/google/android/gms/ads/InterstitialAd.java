// Stand-in for the ad SDK's full-screen ad: no ad service is reached. A load makes it ready;
// showing it uses it up, shows a short "Anuncio" notice and, as when a user closes the ad, calls
// the listener's onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
	private final Context context;
	private boolean cargado;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {}

	public void loadAd(AdRequest adRequest) {
		cargado = true;
	}

	public boolean isLoaded() {
		return cargado;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void show() {
		cargado = false;
		Toast.makeText(context, "Anuncio", Toast.LENGTH_SHORT).show();
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}

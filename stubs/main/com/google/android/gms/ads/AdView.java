// Stand-in for the ad SDK's banner view: no ad service is reached. It holds the banner's place,
// a grey strip of a fixed banner height across its parent.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private static final int ALTO_DP = 50;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize adSize) {}

	public void loadAd(AdRequest adRequest) {}

	public void pause() {}

	public void resume() {}

	public void destroy() {}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				(int) (ALTO_DP * getResources().getDisplayMetrics().density));
	}
}

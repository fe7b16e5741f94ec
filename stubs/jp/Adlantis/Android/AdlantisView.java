package jp.Adlantis.Android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad network's banner view, which is not here: a plain strip of solid colour
 * where the ad would be. It fetches nothing.
 */
public class AdlantisView extends View {
	public AdlantisView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 200, 0));
	}
}

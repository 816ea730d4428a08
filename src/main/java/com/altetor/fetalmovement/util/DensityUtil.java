/*
 * Converts dp to pixels using the display density, which is read once and cached in static fields.
 */
package com.altetor.fetalmovement.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

	private static float density;
	private static float scaledDensity;

	private static void initDensity(Context context) {
		if (scaledDensity <= 0 || density <= 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			density = metrics.density;
			scaledDensity = metrics.scaledDensity;
		}
	}

	public static int dpToPx(Context context, int dp) {
		initDensity(context);
		float px = density * dp;
		// Rounds half away from zero: 3 dp at density 1.5 gives 4.5, so 5 px; -3 dp gives -5 px.
		return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
	}
}

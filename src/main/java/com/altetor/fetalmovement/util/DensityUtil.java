package com.altetor.fetalmovement.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

	private static float density;
	private static float scaledDensity;

	private static void initDensity(Context context) {
		// Metrics are read once, from the first context passed, then cached.
		if (scaledDensity <= 0 || density <= 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			density = metrics.density;
			scaledDensity = metrics.scaledDensity;
		}
	}

	public static int dpToPx(Context context, int dpunit) {
		initDensity(context);
		float temp = density * dpunit;
		// Rounds half away from zero, so 1.5 becomes 2 and -1.5 becomes -2.
		return (int) (temp >= 0 ? temp + 0.5f : temp - 0.5f);
	}
}

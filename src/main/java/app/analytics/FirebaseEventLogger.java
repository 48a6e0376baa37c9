/*
 * Sends an analytics event with named, typed parameters to the Firebase Analytics instance from
 * the holder, then logs a line naming the event and every pair passed in.
 */
package app.analytics;

import android.os.Bundle;

import app.tracking.AnalyticsTracker;

import kotlin.Pair;

import kotlin.collections.ArraysKt;

import app.analytics2.FirebaseAnalyticsHolder;

import app.util.AppUtils;

public final class FirebaseEventLogger implements AnalyticsTracker {

	@Override
	public void logEvent(final String event, final Pair<String, ?>... params) {
		// With no params the bundle stays null and the loop never runs, so Firebase receives a
		// null parameter bundle.
		final Bundle data = params.length == 0 ? null : new Bundle();
		for (final Pair<String, ?> param : params) {
			final String key = (String) param.getFirst();
			final Object value = param.getSecond();
			// Only Boolean, Integer, Long, Float, Double and String values are copied; a value of
			// any other type, or null, is left out of the bundle but still appears in the log
			// line.
			if (value instanceof Boolean)
				data.putBoolean(key, (Boolean) value);
			else if (value instanceof Integer)
				data.putInt(key, (Integer) value);
			else if (value instanceof Long)
				data.putLong(key, (Long) value);
			else if (value instanceof Float)
				data.putFloat(key, (Float) value);
			else if (value instanceof Double)
				data.putDouble(key, (Double) value);
			else if (value instanceof String)
				data.putString(key, (String) value);
		}
		FirebaseAnalyticsHolder.getAnalytics().logEvent(event, data);
		// A limit of -1 lists every pair, joined by commas, so two params give e.g. "Send open
		// ((screen, home),(count, 3))".
		AppUtils.logMessage("[FirebaseEvents] Send " + event + " (" + ArraysKt.joinToString(params, ",", "", "", -1, "...", null) + ")");
	}
}

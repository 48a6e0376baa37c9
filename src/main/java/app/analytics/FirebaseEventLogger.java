package app.analytics;

import android.os.Bundle;

import app.tracking.AnalyticsTracker;

import G4.j_2;

import H4.k_2;

import app.analytics2.FirebaseAnalyticsHolder;

import app.util.AppUtils;

public final class FirebaseEventLogger implements AnalyticsTracker {

	@Override
	public void logEvent(final String event, final j_2... params) {
		// With no params the bundle stays null, so the loop never touches it, and the event is
		// sent without parameters.
		final Bundle data = params.length == 0 ? null : new Bundle();
		for (final j_2 param : params) {
			// Each param's first slot is assumed to be a String key; any other type throws
			// ClassCastException.
			final String key = (String) param.i;
			final Object value = param.j;
			// Values of any other type, and null values, are skipped and never reach the bundle.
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
		FirebaseAnalyticsHolder.getAnalytics().a.zzy(event, data);
		// Logged after sending, with parameters joined by commas.
		AppUtils.logMessage("[FirebaseEvents] Send " + event + " (" + k_2.x0(params, ",", null, 62) + ")");
	}
}

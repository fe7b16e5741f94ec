package com.beldavan.gamemanager;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Hands the game's page views and events to the analytics tracker.
 */
public class Analytics {
	private GoogleAnalyticsTracker mTracker;

	public Analytics(GoogleAnalyticsTracker tracker, Context context) {
		mTracker = tracker;
	}

	public void trackPageView(String page) {
		mTracker.trackPageView(page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		mTracker.trackEvent(category, action, label, value);
	}
}

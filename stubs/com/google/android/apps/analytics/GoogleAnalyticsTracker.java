package com.google.android.apps.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's tracker, which is not here. It keeps the page views and
 * events it is handed, in order, and sends nothing.
 */
public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public final List<String> mPageViews = new ArrayList<String>();
	/** Each event as "category/action/label/value". */
	public final List<String> mEvents = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void trackPageView(String page) {
		mPageViews.add(page);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		mEvents.add(category + "/" + action + "/" + label + "/" + value);
	}
}

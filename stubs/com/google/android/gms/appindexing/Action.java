/*
 * Stand-in for Google's app indexing Action (not to be had here): a plain value for what the
 * activity reports about the page that it shows.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {

	public static final String TYPE_VIEW = "http://schema.org/ViewAction";

	private Action() {
	}

	public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
		return new Action();
	}
}

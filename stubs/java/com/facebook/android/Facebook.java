// Stand-in for the Facebook SDK's Facebook class (a sign-in service): authorize opens a session at
// once, and request posts without a network, answering with the new post's id.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Facebook {

	// a session lasts sixty days, in milliseconds
	private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;

	private static final AtomicInteger posts = new AtomicInteger();

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long accessExpires) {
		this.accessExpires = accessExpires;
	}

	// A token that is set and not yet expired; an expiry of 0 never ends.
	public boolean isSessionValid() {
		return accessToken != null && accessToken.length() > 0
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * Ignores activity, permissions and activityCode, and calls onComplete before returning. The
	 * Facebook SDK instead shows a login dialog or app and answers the listener later.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = appId + "|" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + SESSION_LENGTH;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_LENGTH / 1000));
		listener.onComplete(values);
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	// GET answers the object's id; POST makes a post whose id is the object's id, a running number
	// and a hash of the posted parameters.
	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		if (!isSessionValid()) {
			return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"An active access token is required.\"}}";
		}
		String object = graphPath.split("/")[0];
		if (!"POST".equals(httpMethod)) {
			return "{\"id\":\"" + object + "\"}";
		}
		StringBuilder post = new StringBuilder();
		for (String key : new TreeSet<String>(parameters.keySet())) {
			post.append(key).append('=').append(parameters.get(key)).append('&');
		}
		return "{\"id\":\"" + object + "_" + posts.incrementAndGet() + "_"
				+ Integer.toHexString(post.toString().hashCode()) + "\"}";
	}

	public interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();

	}

}

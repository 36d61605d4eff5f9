/*
 * Carries one parsed news item as plain strings, set through setters and read back by the screens
 * that show the list; nothing is converted or checked on the way.
 */
package com.synevio.android.ski.kopaonik.ws.data;

import java.io.Serializable;

/**
 * One item of an RSS news feed. Serializable, since the news list travels in a Bundle.
 */
public class NewsBean implements Serializable {

	/**
	 * Kept fixed, so adding or removing a field does not by itself make earlier serialized items
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String description;		// HTML text of the item
	private String publishingDate;	// the pubDate text as the feed gives it
	private String url;				// link to the item's page
	private String imageUrl;		// the enclosure's URL

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPublishingDate() {
		return publishingDate;
	}

	public void setPublishingDate(String publishingDate) {
		this.publishingDate = publishingDate;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}

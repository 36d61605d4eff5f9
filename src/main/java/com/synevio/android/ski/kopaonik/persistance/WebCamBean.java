/*
 * Mutable holder for one web camera: a title, a picture link and a php link. Both constructors set
 * these three fields. The empty constructor sets each to a new empty String rather than null.
 */
package com.synevio.android.ski.kopaonik.persistance;

public class WebCamBean {
	
	private String title;
	
	// the link to the picture
	private String jpegLink;
	
	// the streaming link
	private String jpegStreamLink; 
	
	private String phpLink;		 
	public WebCamBean() {
		super();
		// new String() gives an empty, non-null value, so the getters return "" instead of null
		// before any setter runs.
		this.title = new String();
		this.jpegLink = new String();
		this.phpLink = new String();		
	}
	public WebCamBean(String title, String jpegLink, String phpLink) {		
		super();
		this.title = title;
		this.jpegLink = jpegLink;
		this.phpLink = phpLink;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getJpegLink() {
		return jpegLink;
	}

	public void setJpegLink(String jpegLink) {
		this.jpegLink = jpegLink;
	}

	public String getPhpLink() {
		return phpLink;
	}

	public void setPhpLink(String phpLink) {
		this.phpLink = phpLink;
	}
	
}

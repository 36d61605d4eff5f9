/*
 * Immutable holder that pairs a Type category with five integer ids for a title, phone, mail,
 * location and web entry. All fields are final and set once in the constructor.
 */
package com.synevio.android.ski.kopaonik.persistance;

public class AfterskiBean {

	private final Type 	type;
	private final int 	titleId;
	private final int	phoneId;
	private final int	mailId;
	private final int	locationId;
	private final int	webId;
	
	/**
	 * Arguments are stored unchanged and no id is checked, so callers decide what a zero id means.
	 */
	public AfterskiBean(Type type, int titleId, int phoneId, int mailId, int locationId, int webId) {
		super();
		this.type = type;
		this.titleId = titleId;
		this.phoneId = phoneId;
		this.mailId = mailId;
		this.locationId = locationId;
		this.webId = webId;
	}

	public Type getType() {
		return type;
	}

	public int getTitleId() {
		return titleId;
	}
	
	public int getPhoneId() {
		return phoneId;
	}

	public int getMailId() {
		return mailId;
	}

	public int getLocationId() {
		return locationId;
	}

	public int getWebId() {
		return webId;
	}	
	
}

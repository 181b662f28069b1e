/*
 * Reply to the update check, holding two booleans and four strings. Both booleans are false when
 * the reply omits them, and the strings are null.
 */
package com.zalrelia.model;

public class UpdateApp extends Msg {

	private boolean announcemenstatus;
	private String announcementurl;
	private String updatecontent;
	private boolean newversion;
	private String versionurl;
	/**
	 * A string, so callers compare its text rather than a number.
	 */
	private String updatetype;

	public boolean isAnnouncemenstatus() {
		return announcemenstatus;
	}

	public void setAnnouncemenstatus(boolean announcemenstatus) {
		this.announcemenstatus = announcemenstatus;
	}

	public String getAnnouncementurl() {
		return announcementurl;
	}

	public void setAnnouncementurl(String announcementurl) {
		this.announcementurl = announcementurl;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

	public boolean isNewversion() {
		return newversion;
	}

	public void setNewversion(boolean newversion) {
		this.newversion = newversion;
	}

	public String getVersionurl() {
		return versionurl;
	}

	public void setVersionurl(String versionurl) {
		this.versionurl = versionurl;
	}

	public String getUpdatetype() {
		return updatetype;
	}

	public void setUpdatetype(String updatetype) {
		this.updatetype = updatetype;
	}
}

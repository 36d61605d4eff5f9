/*
 * Reuses the webcam list screen whole. Only the action bar title changes; it is taken from the
 * drawer entry at the video section index.
 */
package com.synevio.android.ski.kopaonik.main;

import com.synevio.android.ski.kopaonik.persistance.Constants;

/**
 * The video section: the webcams' live views, listed as WebCamsActivity lists them and played by
 * WebCamVideoActivity, under the drawer's name for this section.
 */
public class VideoListActivity extends WebCamsActivity {

	@Override
	protected void setContentViewActivity() {
		super.setContentViewActivity();
		setActionBarTitle(mDrawerItems[Constants.DRAWER_ITEM_VIDEO_SECTION]);
	}
}

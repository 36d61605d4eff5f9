/*
 * Shows one news item: an image fetched from a URL through the shared image loader, and an HTML
 * description rendered as styled text. Both values come from the fragment's arguments, under the
 * keys news_image and news_description.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.toolbox.NetworkImageView;
import com.synevio.android.ski.kopaonik.util.ImageCacheManager;

/**
 * Represents fragment for displaying news.
 */
public class NewsFragment extends SherlockFragment {

	/**
	 * Represents view that shows news images.
	 */
	private NetworkImageView newsImage;
	/**
	 * Represents view that shows news description.
	 */
	private TextView newsContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent passed, the layout_* attributes on the layout's root are ignored.
		View v = inflater.inflate(R.layout.news_fragment,null);
		newsImage   = (NetworkImageView) v.findViewById(R.id.newsImage);
		newsContent = (TextView)v.findViewById(R.id.newsContent);
		// getArguments() must be set before this runs, or the lookup throws. A null URL hides the
		// image with GONE, so the view takes no space.
		if(getArguments().getString("news_image")!=null){
			newsImage.setVisibility(View.VISIBLE);
			newsImage.setImageUrl(getArguments().getString("news_image"), 
					ImageCacheManager.getInstance().getImageLoader());
		}else{
			newsImage.setVisibility(View.GONE);
		}
		// Without a description, the text view keeps whatever text the layout gives it.
		if(getArguments().getString("news_description")!=null){
			newsContent.setText(Html.fromHtml(getArguments().getString("news_description")));				
		}							
		return v;
	}
}

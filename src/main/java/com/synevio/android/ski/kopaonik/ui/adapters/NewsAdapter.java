/*
 * Binds NewsBean items to list_item_news rows with a title, a publishing date and a network
 * thumbnail. The thumbnail is loaded through Volley's NetworkImageView using the shared
 * ImageCacheManager loader. getView reuses recycled rows through a ViewHolder stored in the view
 * tag and rewrites all three views on every call.
 */
package com.synevio.android.ski.kopaonik.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.util.ImageCacheManager;
import com.synevio.android.ski.kopaonik.ws.data.NewsBean;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	 private Context context;
	 /**
	  * Held per instance and set from the constructor's context.
	  */
	 private LayoutInflater inflater = null;
	 private ArrayList<NewsBean> news;
	 
	 public NewsAdapter(Context context,ArrayList<NewsBean> news) {
	  this.context = context;
	  this.news = news;
	  inflater = (LayoutInflater) context
	    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }
	 
	 @Override
	 public int getCount() {
	  return news.size();
	 }

	 @Override
	 public NewsBean getItem(int position) {
	  return news.get(position);
	 }

	 @Override
	 public long getItemId(int position) {
	  // The position doubles as the row id.
	  return position;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder = null;
		 
		   // Views are looked up only for a new row; recycled rows get their holder back from the
		   // tag.
		   if (convertView == null) {
		   convertView = inflater.inflate(R.layout.list_item_news, null);
		   viewHolder = new ViewHolder();

		   viewHolder.titleText = (TextView) convertView
		     .findViewById(R.id.titleText);
		   viewHolder.publishingDateText = (TextView) convertView.findViewById(R.id.publishingDateText);
		   viewHolder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
		   convertView.setTag(viewHolder);
		  }
		  viewHolder = (ViewHolder) convertView.getTag();
		 
		 // A null title or date clears whatever text the recycled row showed before.
		 if(getItem(position).getTitle() != null){
			 viewHolder.titleText.setText(
			   getItem(position).getTitle());
		 }else{
			 viewHolder.titleText.setText("");
		 }
		 
		 if(getItem(position).getPublishingDate() != null){
			 viewHolder.publishingDateText.setText(
			   getItem(position).getPublishingDate());
		 }else{
			 viewHolder.publishingDateText.setText("");
		 }
		 
		 try{
				// Called on every bind, so a recycled row is pointed at the new item's URL and
				// image loader. Any exception is printed, and the row is still returned with its
				// text set.
				viewHolder.thumbnail.setImageUrl(getItem(position).getImageUrl(), ImageCacheManager.getInstance().getImageLoader());
		     }catch(Exception e){
		    	 e.printStackTrace();
		     }
			
	 return convertView;
	 }
	 
	 private class ViewHolder {
		 
		 TextView titleText;
		 TextView publishingDateText;
		 NetworkImageView thumbnail;
		 
	 }
	}

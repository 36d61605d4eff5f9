/*
 * Shows details for one hotel chosen by name. onCreate reads the HOTEL_SOURCE string extra and
 * looks up the views. setHotelDetails maps the exact title text to one of four hotels, then sets
 * that hotel's description, logo and image-strip visibility.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class HotelDetailsClass extends Activity {
	
	private Bundle extras;
	private String title;

	private TextView tvHotelDetails;
	private ImageView ivHotelLogo;
	private ListView lvHotelImages;
	private LinearLayout llHotelImages;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hotel_details_test);
		setTitle(R.string.app_name);
		extras = getIntent().getExtras();

		// Without extras, title stays null, and switching on a null String throws a
		// NullPointerException, so the launching intent must carry HOTEL_SOURCE.
		if (extras != null)
			title = extras.getString("HOTEL_SOURCE");
		
		tvHotelDetails = (TextView) findViewById(R.id.tvHotelDetails);
		ivHotelLogo = (ImageView) findViewById(R.id.ivHotelLogo);
		lvHotelImages = (ListView) findViewById(R.id.lvHotelImages);
		llHotelImages = (LinearLayout) findViewById(R.id.llHotelImages);
		
		setHotelDetails(title);
	}
	
	private void setHotelDetails(String title) {
		
		int hotelIndex = -1;

		// String cases compare with equals, so matching is exact and case-sensitive, including
		// spacing and stars.
		switch (title) {

		case "Hotel Junior ***":
			hotelIndex = 0;
			break;
		case "Grand Hotel & SPA ****":
			hotelIndex = 1;
			break;
		case "Hotel Putnik ***":
			hotelIndex = 2;
			break;
		case "Kraljevi \u010cardaci & SPA ***":
			hotelIndex = 3;
			break;

		}
		
		// An unmatched title leaves hotelIndex at -1, so no case runs and the views keep their
		// layout defaults.
		switch (hotelIndex) {
		
		// Only this hotel shows the image strip; the other three hide it.
		case 0:
			tvHotelDetails.setText(R.string.hotel_details_junior);
			ivHotelLogo.setImageResource(R.drawable.logo_junior);
			llHotelImages.setVisibility(View.VISIBLE);
			break;
		case 1:
			tvHotelDetails.setText(R.string.hotel_details_grand_hotel);
			ivHotelLogo.setImageResource(R.drawable.logo_grand_hotel);
			llHotelImages.setVisibility(View.GONE);
			break;
		case 2:
			tvHotelDetails.setText(R.string.hotel_details_putnik);
			ivHotelLogo.setImageResource(R.drawable.logo_putnik);
			llHotelImages.setVisibility(View.GONE);
			break;
		case 3:
			tvHotelDetails.setText(R.string.hotel_details_kraljevi_cardaci);
			ivHotelLogo.setImageResource(R.drawable.logo_kraljevi_cardaci);
			llHotelImages.setVisibility(View.GONE);
			break;
		}
	}
}

/*
 * Shows the ski schools of the resort stored under the "selected_resort" preference, using the
 * lifecycle hooks of WithNavigationDrawer, most of which are left empty here.
 * setContentViewActivity picks that resort's school list and binds it to a ListView through
 * SchoolsAdapter. A row click points the shared title and phone fields at the clicked row and then
 * opens contactDialog, which reads those two fields. initView builds an expandable header with one
 * subview per school, each tagged with its index, and onClick handles taps on those views: a tap
 * on the header title expands or collapses the panel, and a tap on a row resolves a number and
 * title and opens the dialog. onStopActivity cancels all pending requests in the RequestManager
 * queue.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.kopaonik.SkiKopaonikConstants;
import com.synevio.android.ski.kopaonik.persistance.kopaonik.SkiKopaonikInfoConstants;
import com.synevio.android.ski.kopaonik.persistance.kopaonik.SkiKopaonikInfoObjectList;
import com.synevio.android.ski.kopaonik.persistance.staraplanina.SkiStaraPlaninaConstants;
import com.synevio.android.ski.kopaonik.persistance.staraplanina.SkiStaraPlaninaInfoConstants;
import com.synevio.android.ski.kopaonik.persistance.staraplanina.SkiStaraPlaninaInfoObjectList;
import com.synevio.android.ski.kopaonik.persistance.tornik.SkiTornikConstants;
import com.synevio.android.ski.kopaonik.persistance.tornik.SkiTornikInfoConstants;
import com.synevio.android.ski.kopaonik.persistance.tornik.SkiTornikInfoObjectList;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.RequestManager;

public class SkiSchoolsActivity extends WithNavigationDrawer implements View.OnClickListener {

	/**
	 * Holds the current list of schools. setContentViewActivity and initView both assign it, and
	 * onClick reads it for Kopaonik taps.
	 */
	private SkiKopaonikInfoObjectList ski_schools;
	/**
	 * Set only by initView, and read by onClick for Stara Planina taps.
	 */
	private SkiStaraPlaninaInfoObjectList ski_schools_sp;
	/**
	 * Set only by initView, and read by onClick for Tornik taps.
	 */
	private SkiTornikInfoObjectList ski_schools_t;
	/**
	 * One expand flag for the whole activity, starting false. It flips on each header tap
	 * whichever resort is selected, so it must match the panel's real visibility for a toggle to
	 * show or hide as expected.
	 */
	private boolean mListElementVisible = false;
	/**
	 * The index used in the latest lookup. It is either a school index or, for tags at or past the
	 * school count, an index into the rent-service arrays.
	 */
	private int mPosition;
	private int mSchoolPosition;
	private int mRentPosition;
	/**
	 * The number and title resolved by the latest tagged tap in onClick. A tap on a view without a
	 * tag keeps the values from the previous tap.
	 */
	private String mNumber;
	private String mTitle;
	private ListView listSchools;
    LayoutInflater inflater;
    ActionBar actionbar;
    /**
     * Repointed at a row's views by SchoolsAdapter.getView and by the item click listener.
     * contactDialog reads the title text from it.
     */
    TextView title;
    TextView mElementTitle;
    /**
     * contactDialog takes the dialled number from this view's text, so it must point at the row
     * the user chose before the dialog opens.
     */
    TextView phone;
    /**
     * Filled only in the Kopaonik rent branch of onClick, with the phone pair for that rent
     * service.
     */
    private int[] mNumbers;
    TextView webSite;
    TextView mail;
    TextView location;
    TextView mElementPhone;
    TextView mElementWeb;
    TextView mElementEmail;
    TextView mElementLocation;
	LinearLayout mListElementContent;
	ImageView mListElementImage;
	TextView mListElementTitle;
	RelativeLayout mListElement;
	LinearLayout mListSubElement;
	LinearLayout mListLayout;
	ImageView mLogo;
    Typeface mTitleType;
    Typeface mTextType;
    
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
	}

	@Override
    protected void onPostActivityCreate(Bundle savedInstanceState) {
    }
    	
	@Override
    protected void onConfigurationChangedActivity(Configuration newConfig) {

    }

	@Override
    protected void onStartActivity() {
    }
		
	@Override
    protected void onResumeActivity() {
    }

	@Override
	protected void handleActionBarItem(MenuItem item) {

	}
	
	@Override
    protected void onCreateOptionsActivityMenu(Menu menu) {
    }

	@Override
    protected void onPrepareOptionsActivityMenu(Menu menu) {
    }

	@Override
    protected void onPauseActivity() {

    }

	@Override
    protected void onStopActivity() {
		// The queue may not exist yet, so it is checked before use.
		if(RequestManager.getRequestQueue() != null) {
            RequestManager.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    // A filter that accepts every request, so cancelAll drops every request still
                    // pending in the shared queue, whichever screen queued it.
                    return Boolean.TRUE;
                }
            });
        }
	}

	@Override
    protected void onDestroyActivity() {

    }

	@Override
    protected void onActivityNavigationItemSelected(int position, long id) {

    }
	
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	/**
	 * Resolves each resource id to its string through the application context. The result has the
	 * same length and order as the input, so {idA, idB} gives {stringA, stringB} and an empty
	 * array gives an empty array.
	 */
	private String[] getResourcesAsString(final int[] id) {
		int len = id.length;
		String[] data = new String[len];
		
		for(int i = 0; i < len; i++) {
			data[i] = getApplicationContext().getResources().getString(id[i]);
		}
		
		return data;
	}

	private void contactDialog() {
		// The dialog is shown before setContentView because AlertDialog installs its own layout
		// when it is first shown, and that layout would otherwise replace call_dialog.
		final AlertDialog callDialog  = new AlertDialog.Builder(this).create();

        // If the activity is already finishing, the dialog is not shown, but its views are still
        // looked up below.
        if (!isFinishing())
        {
            callDialog.show();
        }

        callDialog.setContentView(R.layout.call_dialog);
        final TextView customTitle = (TextView) callDialog.findViewById(R.id.call_dialog_title);
        customTitle.setText(title.getText());
        
        ImageButton callButton = (ImageButton) callDialog.findViewById(R.id.btnCall);
        
        callButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callDialog.dismiss();
				
				// ACTION_DIAL opens the dialer with the row's number filled in and does not place
				// the call. The "tel:" scheme is what lets the dialer accept the text as a phone
				// number.
				Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone.getText()));
				startActivity(callIntent);
			}
		});
        
        ImageButton emailButton = (ImageButton) callDialog.findViewById(R.id.btnEmail);
        // The dialog layout has an email button, but this screen hides it and offers only calling.
        emailButton.setVisibility(View.GONE);
	}
	
	private String getResourceAsString(final int id) {
		// Looks a string up through the application context. An id with no matching string makes
		// Resources throw NotFoundException.
		return getApplicationContext().getResources().getString(id);
	}

	/**
	 * Adapter for the schools ListView. It writes the activity's inflater, title, phone and webSite
	 * fields rather than fields of its own.
	 */
	private class SchoolsAdapter extends BaseAdapter {

		/**
		 * This field hides the activity's field of the same name, so the adapter keeps the list it
		 * was built with even if the activity later assigns a new one.
		 */
		private SkiKopaonikInfoObjectList ski_schools;
		
		SchoolsAdapter(Context context, SkiKopaonikInfoObjectList schools) {
			// Sets the activity's inflater field, which getView then uses for every row.
			inflater = (LayoutInflater.from(context));
			ski_schools = schools;
		}
		
		@Override
		public int getCount() {
			
			// The row count comes from the list itself, so it can differ from the length of any
			// constants array.
			return ski_schools.getSize();
		}

		@Override
		public Object getItem(int i) {

			return null;
		}

		@Override
		public long getItemId(int i) {

			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {

			// A new row is inflated on every call, and the recycled view passed in is ignored.
			// Each call also repoints the activity's fields at that new row, so after layout they
			// refer to whichever row was built last.
			view = inflater.inflate(R.layout.list_subelement_ski_school, null);
			title = (TextView) view.findViewById(R.id.ski_school_title);
			phone = (TextView) view.findViewById(R.id.contact_phone_value);
			webSite = (TextView) view.findViewById(R.id.web_site_value);
			mail = (TextView) view.findViewById(R.id.email_value_ski_school);
			location = (TextView) view.findViewById(R.id.location_value_ski_school);

			// The list stores resource ids, and setText(int) resolves each one to its string.
			title.setText(ski_schools.getmObjects(i).getmTitleId());
			phone.setText(ski_schools.getmObjects(i).getmInfoId());
			webSite.setText(ski_schools.getmObjects(i).getmInfo1Id());
			return view;
		}
	}

	@Override
	protected void setContentViewActivity() {
		setActionBarTitle(R.string.ski_schools);
		inflateContentView(R.layout.info_list);

		listSchools = (ListView) findViewById(R.id.listSchools);

		// The same preference key is read again in initView and onClick, so all three agree on the
		// resort only while the preference stays unchanged between calls.
		int which_resort = PreferencesManager.readIntPreference(SkiSchoolsActivity.this, "selected_resort");

		// All three branches build a SkiKopaonikInfoObjectList from a different constants array.
		// If the value matches no case, ski_schools keeps its previous value.
		switch(which_resort){
			case Constants.RESORT_KOPAONIK: ski_schools = new SkiKopaonikInfoObjectList(R.string.ski_schools, SkiKopaonikInfoConstants.SKI_SCHOOLS);
				break;
			case Constants.RESORT_TORNIK: ski_schools = new SkiKopaonikInfoObjectList(R.string.ski_schools, SkiKopaonikInfoConstants.SKI_SCHOOLS_TORNIK);
				break;
			case Constants.RESORT_STARA_PLANINA: ski_schools = new SkiKopaonikInfoObjectList(R.string.ski_schools, SkiKopaonikInfoConstants.SKI_SCHOOLS_STARA_PLANINA);
				break;
		}

        SchoolsAdapter sAdapter = new SchoolsAdapter(this, ski_schools);
        listSchools.setAdapter(sAdapter);

		listSchools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the dialog reads title and phone, so point them at the clicked row
				title = (TextView) view.findViewById(R.id.ski_school_title);
				// Looked up in the clicked row view rather than taken from the position, because
				// getView leaves these fields pointing at the last row it built.
				phone = (TextView) view.findViewById(R.id.contact_phone_value);
				contactDialog();
			}
		});
	}

	/**
	 * Inflates list_element as a header and gives it the ski_schools title, which reports taps to
	 * onClick. For the selected resort it adds one list_subelement_ski_school per school to the
	 * content panel, each tagged with its index and listening to onClick, and then appends the
	 * header to mListLayout.
	 */
	private void initView()
	{
		// inflating list element  
		final LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = layoutInflater.inflate(R.layout.list_element, null);
		mListElementContent = (LinearLayout) view.findViewById(R.id.listElementContent);
		mListElementTitle = (TextView) view.findViewById(R.id.ListElementTitle);
		mListElementTitle.setText(R.string.ski_schools);
		mListElement = (RelativeLayout) view.findViewById(R.id.listElement);	
		// The title is a TextView, so onClick treats a tap on it as the expand/collapse toggle
		// rather than as a school.
		mListElementTitle.setOnClickListener(this);

		int which_resort = PreferencesManager.readIntPreference(SkiSchoolsActivity.this, "selected_resort");

		switch(which_resort){
			case Constants.RESORT_KOPAONIK: ski_schools = new SkiKopaonikInfoObjectList(R.string.ski_schools, SkiKopaonikInfoConstants.SKI_SCHOOLS);

				// The loop runs up to the constants array length, and i serves both as the object
				// index and as the row's tag.
				for (int i = 0; i < SkiKopaonikInfoConstants.SKI_SCHOOLS.length; i++) {
					// inflating list subelement
					final LayoutInflater layoutInflater1 = (LayoutInflater) getBaseContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View subView = layoutInflater1.inflate(R.layout.list_subelement_ski_school, null);
					mListSubElement = (LinearLayout) subView.findViewById(R.id.listSubElement);
					mListSubElement.setOnClickListener(this);
					// onClick reads this tag back. Tags set here are always below
					// SKI_SCHOOLS.length, so a tap on these rows takes the school branch.
					mListSubElement.setTag(i);
					mElementTitle = (TextView) subView.findViewById(R.id.ski_school_title);
					mElementTitle.setText(ski_schools.getmObjects(i).getmTitleId());
					mElementPhone = (TextView) subView.findViewById(R.id.contact_phone_value);
					mElementPhone.setText(ski_schools.getmObjects(i).getmInfoId());
					mElementPhone.setTypeface(mTextType);
					mElementWeb = (TextView) subView.findViewById(R.id.web_site_value);
					mElementWeb.setText(ski_schools.getmObjects(i).getmInfo1Id());
					mElementWeb.setTypeface(mTextType);
					// adding sub view to content layout
					mListElementContent.addView(subView);
				}
				// adding list element to layout
				mListLayout.addView(view);

				break;
			case Constants.RESORT_TORNIK:
				// Unlike setContentViewActivity, this branch builds the Tornik-specific list type,
				// and onClick reads that list for Tornik taps.
				ski_schools_t = new SkiTornikInfoObjectList(R.string.ski_schools, SkiTornikInfoConstants.SKI_SCHOOLS);

				for (int i = 0; i < SkiTornikInfoConstants.SKI_SCHOOLS.length; i++) {
					// inflating list subelement 
					final LayoutInflater layoutInflater1 = (LayoutInflater) getBaseContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View subView = layoutInflater1.inflate(R.layout.list_subelement_ski_school, null);
					mListSubElement = (LinearLayout) subView.findViewById(R.id.listSubElement);
					mListSubElement.setOnClickListener(this);
					mListSubElement.setTag(i);
					mElementTitle = (TextView) subView.findViewById(R.id.ski_school_title);
					mElementTitle.setText(ski_schools_t.getmObjects(i).getmTitleId());
					mElementPhone = (TextView) subView.findViewById(R.id.contact_phone_value);
					mElementPhone.setText(ski_schools_t.getmObjects(i).getmInfoId());
					mElementPhone.setTypeface(mTextType);
					mElementWeb = (TextView) subView.findViewById(R.id.web_site_value);
					mElementWeb.setText(ski_schools_t.getmObjects(i).getmInfo1Id());
					mElementWeb.setTypeface(mTextType);
					// adding sub view to content layout
					mListElementContent.addView(subView);
				}

				// adding list element to layout
				mListLayout.addView(view);
				break;
			case Constants.RESORT_STARA_PLANINA:
				ski_schools_sp = new SkiStaraPlaninaInfoObjectList(R.string.ski_schools,
				SkiStaraPlaninaInfoConstants.SKI_SCHOOLS);

				for (int i = 0; i < SkiStaraPlaninaInfoConstants.SKI_SCHOOLS.length; i++)
				{
					// inflating list subelement 
					final LayoutInflater layoutInflater1 = (LayoutInflater) getBaseContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View subView = layoutInflater1.inflate(R.layout.list_subelement_ski_school, null);
					mListSubElement = (LinearLayout) subView.findViewById(R.id.listSubElement);
					mListSubElement.setOnClickListener(this);
					mListSubElement.setTag(i);
					mElementTitle = (TextView) subView.findViewById(R.id.ski_school_title);
					mElementTitle.setText(ski_schools_sp.getmObjects(i).getmTitleId());
					mElementPhone = (TextView) subView.findViewById(R.id.contact_phone_value);
					mElementPhone.setText(ski_schools_sp.getmObjects(i).getmInfoId());
					mElementPhone.setTypeface(mTextType);
					mElementWeb = (TextView) subView.findViewById(R.id.web_site_value);
					mElementWeb.setText(ski_schools_sp.getmObjects(i).getmInfo1Id());
					mElementWeb.setTypeface(mTextType);
					// Only the Stara Planina rows also get email and location, taken from
					// getmInfo2Id and getmInfo3Id. Rows for the other resorts keep the layout's
					// own text there.
					mElementEmail = (TextView) subView.findViewById(R.id.email_value_ski_school);
					mElementEmail.setText(ski_schools_sp.getmObjects(i).getmInfo2Id());
					mElementEmail.setTypeface(mTextType);
					mElementLocation = (TextView) subView.findViewById(R.id.location_value_ski_school);
					mElementLocation.setText(ski_schools_sp.getmObjects(i).getmInfo3Id());
					mElementLocation.setTypeface(mTextType);
					// adding sub view to content layout
					mListElementContent.addView(subView);
				}

				// adding list element to layout
				mListLayout.addView(view);
				break;
		}
	}

	/**
	 * Reads the resort again on every tap and runs the same steps with that resort's lists. First
	 * a tag, if present, is resolved to a number and title, then the parent panel's views are
	 * located, and finally the tap either toggles the panel (for a TextView) or opens
	 * contactDialog. contactDialog itself reads the title and phone fields, not mNumber and
	 * mTitle.
	 */
	@Override
	public void onClick(View view) {
		int which_resort = PreferencesManager.readIntPreference(SkiSchoolsActivity.this, "selected_resort");

		switch(which_resort){
			case Constants.RESORT_KOPAONIK:
				if(view.getTag()!=null)
				{
					// Both positions get the same tag value. Which one is used depends on the
					// comparison below.
					mSchoolPosition = (Integer) view.getTag();
					mRentPosition = (Integer) view.getTag();
					// Tags below the school count index the school list. For example, with 5
					// schools a tag of 3 selects school 3.
					if((Integer) view.getTag() < SkiKopaonikInfoConstants.SKI_SCHOOLS.length)
					{
						mPosition = mSchoolPosition;
						mNumber = getResourceAsString(ski_schools.getmObjects(mPosition).getmInfoId());
						mTitle = getResourceAsString(ski_schools.getmObjects(mPosition).getmTitleId());
					}
					else
					{
						// Tags past the schools index the rent services by offset. With 5 schools,
						// a tag of 7 gives rent position 7 - 5 = 2.
						mPosition = mRentPosition - SkiKopaonikInfoConstants.SKI_SCHOOLS.length;

						// Only the Kopaonik branch also records the phone pair for the rent
						// service.
						mNumbers = SkiKopaonikConstants.getRentServicePhonePair()[mPosition];

						mNumber = getResourceAsString(SkiKopaonikConstants.getRentServicePhone()[mPosition]);
						mTitle = getResourceAsString(SkiKopaonikConstants.getRentService()[mPosition]);
					}
				}
				// getting reference to main layout
				final View parent = (View) view.getParent();
				// getting reference to content layout
				mListElementContent = (LinearLayout) parent.findViewById(R.id.listElementContent);
				// The content panel and expander icon are looked up in the tapped view's parent
				// and then kept in fields for later taps.
				mListElementImage = (ImageView) parent.findViewById(R.id.ListElementImage);
				// The header title is a TextView and the school rows are LinearLayouts, so this
				// test separates the toggle from the contact action.
				if(view instanceof TextView) {
					// On the first tap the flag is false, so the panel becomes visible and the
					// icon changes to the close image. The next tap reverses both.
					if (mListElementVisible) {
						mListElementContent.setVisibility(View.GONE);
						mListElementImage.setImageResource(R.drawable.expander_open_holo_light);
						mListElementVisible = !mListElementVisible;
					} else {
						System.out.println("ss6");
						mListElementContent.setVisibility(View.VISIBLE);
						mListElementImage.setImageResource(R.drawable.expander_close_holo_light);
						mListElementVisible = !mListElementVisible;
					}
				} else {
					// The dialog opens only once a number has been resolved by some earlier tagged
					// tap.
					if (mNumber != null) {
						if (!mNumber.equals("") || (mNumber == ""))
						{
							System.out.println("ss4");
							contactDialog();
						}
					}
				}
				break;
			// Same flow as the Kopaonik branch, but it uses ski_schools_t and the Tornik rent
			// arrays and stores no phone pair.
			case Constants.RESORT_TORNIK:
				if(view.getTag()!=null)
				{
					mSchoolPosition = (Integer) view.getTag();
					mRentPosition = (Integer) view.getTag();
					if((Integer) view.getTag() < SkiTornikInfoConstants.SKI_SCHOOLS.length)
					{
						mPosition = mSchoolPosition;
						mNumber = getResourceAsString(ski_schools_t.getmObjects(mPosition).getmInfoId());
						mTitle = getResourceAsString(ski_schools_t.getmObjects(mPosition).getmTitleId());
					}
					else
					{
						// Rent positions are offset by the Tornik school count, for example tag 4
						// with 3 schools gives index 1.
						mPosition = mRentPosition - SkiTornikInfoConstants.SKI_SCHOOLS.length;

						mNumber = getResourceAsString(SkiTornikConstants.getRentServicePhone()[mPosition]);
						mTitle = getResourceAsString(SkiTornikConstants.getRentService()[mPosition]);
					}
				}
				// getting reference to main layout
				final View parent1 = (View) view.getParent();
				// getting reference to content layout
				mListElementContent = (LinearLayout) parent1.findViewById(R.id.listElementContent);
				mListElementImage = (ImageView) parent1.findViewById(R.id.ListElementImage);
				if(view instanceof TextView) {
					if (mListElementVisible) {
						mListElementContent.setVisibility(View.GONE);
						mListElementImage.setImageResource(R.drawable.expander_open_holo_light);
						mListElementVisible = !mListElementVisible;
					} else {
						mListElementContent.setVisibility(View.VISIBLE);
						mListElementImage.setImageResource(R.drawable.expander_close_holo_light);
						mListElementVisible = !mListElementVisible;
					}
				} else {
					if (mNumber != null) {
						if (!mNumber.equals("") || (mNumber == ""))
						{
							contactDialog();
						}
					}
				}
				break;
			// Same flow again, using ski_schools_sp and the Stara Planina rent arrays.
			case Constants.RESORT_STARA_PLANINA:
				if(view.getTag()!=null)
				{
					mSchoolPosition = (Integer) view.getTag();
					mRentPosition = (Integer) view.getTag();
					if((Integer) view.getTag() < SkiStaraPlaninaInfoConstants.SKI_SCHOOLS.length)
					{
						System.out.println("ss");
						mPosition = mSchoolPosition;
						mNumber = getResourceAsString(ski_schools_sp.getmObjects(mPosition).getmInfoId());
						mTitle = getResourceAsString(ski_schools_sp.getmObjects(mPosition).getmTitleId());
					}
					else
					{
						System.out.println("ss1");
						// The offset is the Stara Planina school count. A tag equal to that count
						// maps to rent service 0.
						mPosition = mRentPosition - SkiStaraPlaninaInfoConstants.SKI_SCHOOLS.length;

						mNumber = getResourceAsString(SkiStaraPlaninaConstants.getRentServicePhone()[mPosition]);
						mTitle = getResourceAsString(SkiStaraPlaninaConstants.getRentService()[mPosition]);
				}
			}
			// getting reference to main layout
			final View parent2 = (View) view.getParent();
			// getting reference to content layout
			mListElementContent = (LinearLayout) parent2.findViewById(R.id.listElementContent);
			mListElementImage = (ImageView) parent2.findViewById(R.id.ListElementImage);
			if(view instanceof TextView) {
				if (mListElementVisible) {
					mListElementContent.setVisibility(View.GONE);
					mListElementImage.setImageResource(R.drawable.expander_open_holo_light);
					mListElementVisible = !mListElementVisible;
				} else {
					mListElementContent.setVisibility(View.VISIBLE);
					mListElementImage.setImageResource(R.drawable.expander_close_holo_light);
					mListElementVisible = !mListElementVisible;
				}
			} else {
				if (mNumber != null) {
					if (!mNumber.equals("") || (mNumber == ""))
					{
						contactDialog();
					}
				}
			}
			break;
		}
	}
}

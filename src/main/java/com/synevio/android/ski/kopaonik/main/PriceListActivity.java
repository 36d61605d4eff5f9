/*
 * Shows a price-list image for the selected resort. Two clickable text views each hide both
 * themselves and reveal one image, chosen by the resort and the language preference. The image can
 * then be dragged with one finger or pinch-zoomed with two, through a Matrix applied to the
 * ImageView. Setup runs in setContentViewActivity and needs a network connection. The gesture
 * state lives in fields shared by the successive events of one gesture: two matrices, the mode,
 * the start and mid points, and the starting finger spacing.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.NetworkService;

public class PriceListActivity extends WithNavigationDrawer implements View.OnClickListener, View.OnTouchListener{
	/**
	 * The price image, replaced by a resource when one of the two text views is clicked.
	 */
	private ImageView image;
	private TextView image1;
	private TextView image2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Must run after the layout is inflated.
	 */
	private void initView(){
		getActionBar().setTitle(R.string.title_activity_pricelist);
	}
	private void imageView(){
		image =  (ImageView) findViewById(R.id.imageScreen);
		image1 = (TextView)   findViewById(R.id.image1);
		image2 = (TextView)   findViewById(R.id.image2);

		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The resort is read from preferences on each click. A value matching none of the three
		// constants leaves the screen unchanged.
		int selected = PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort");
	    if(selected==Constants.RESORT_KOPAONIK){
	    	switch(v.getId()){
	    	case R.id.image1:
	    		// Both text views are hidden so the image takes their place. Nothing in this class
	    		// shows them again.
	    		image1.setVisibility(View.GONE);
	    		image2.setVisibility(View.GONE);
	    		image.setVisibility(View.VISIBLE);
	    		// Only the exact value "en" selects the first image. Every other value selects the
	    		// second.
	    		if(PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(),"language_current").equals("en")){ 
	    			image.setImageResource(R.drawable.kopaonik_prices_single_15_16);
	    		}else{
	    			image.setImageResource(R.drawable.kop);

	    		}
	    		break;
	    	case R.id.image2:
	    		image1.setVisibility(View.GONE);
	    		image2.setVisibility(View.GONE);
	    		image.setVisibility(View.VISIBLE);
	     		if(PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(),"language_current").equals("en")){ 
	    			image.setImageResource(R.drawable.kop_familiy_15_16);
	    		}else{
	    			image.setImageResource(R.drawable.kop_porodicni);
	    		}
	    		break;
	    	}
	    }else if(selected==Constants.RESORT_TORNIK){
	    	switch(v.getId()){
	    	case R.id.image1:
	    		image1.setVisibility(View.GONE);
	    		image2.setVisibility(View.GONE);
	    		image.setVisibility(View.VISIBLE);
	    		if(PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(),"language_current").equals("en")){ 
	    			image.setImageResource(R.drawable.tornik_single_15_16);
	    		}else{
	    			image.setImageResource(R.drawable.tornik);
	    		}
	    		break;
	    	case R.id.image2:
	    		image1.setVisibility(View.GONE);
	    		image2.setVisibility(View.GONE);
	    		image.setVisibility(View.VISIBLE);
	    		if(PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(),"language_current").equals("en")){ 
	    			image.setImageResource(R.drawable.tornik_familiy_15_16);
	    		}else{
	    			image.setImageResource(R.drawable.tornik_porodicni);
	    		}
	    		break;
	    	}
	    }else if(selected==Constants.RESORT_STARA_PLANINA){
	    	switch(v.getId()){
	    	case R.id.image1:
	    		image1.setVisibility(View.GONE);
	    		image2.setVisibility(View.GONE);
	    		image.setVisibility(View.VISIBLE);
	    		if(PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(),"language_current").equals("en")){ 
	    			image.setImageResource(R.drawable.sp_single_9nov15);
	    		}else{
	    			image.setImageResource(R.drawable.stara_planina);
	    		}
	    		break;
	    	case R.id.image2:
	    		image1.setVisibility(View.GONE);
	    		image2.setVisibility(View.GONE);
	    		image.setVisibility(View.VISIBLE);
	    		if(PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(),"language_current").equals("en")){ 
	    			image.setImageResource(R.drawable.stara_planina_familiy_15_16);
	    		}else{
	    			image.setImageResource(R.drawable.stara_planina_porodicni);
	    		}
	    		break;
	    	}
	    }
	    
	}
	@Override
	protected void setContentViewActivity() {
		// Without a network, nothing is inflated and the views stay unset before the activity
		// finishes.
		if(NetworkService.isInternetNetworkEnabled(this)){
			inflateContentView(R.layout.price_list);
			imageView();
			initView();
			// Must follow imageView(), since it attaches the listener to image.
			onTouchy();
		}else{
			Toast.makeText(this, getResources().getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	/**
	 * The lifecycle and menu hooks from here on are empty. All setup lives in
	 * setContentViewActivity.
	 */
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		
	}
	@Override
	protected void onConfigurationChangedActivity(Configuration newConfig) {
		
	}
	@Override
	protected void onPostActivityCreate(Bundle savedInstanceState) {
		
	}
	@Override
	protected void onStartActivity() {
		
	}
	@Override
	protected void onResumeActivity() {
		
	}
	@Override
	protected void onPauseActivity() {
		
	}
	@Override
	protected void onStopActivity() {
		
	}
	@Override
	protected void onDestroyActivity() {
		
	}
	@Override
	protected void onCreateOptionsActivityMenu(Menu menu) {
		
	}
	@Override
	protected void onPrepareOptionsActivityMenu(Menu menu) {
		
	}
	@Override
	protected void handleActionBarItem(MenuItem item) {
		
	}
	@Override
	protected void onActivityNavigationItemSelected(int position, long id) {
		
	}

	 // These matrices will be used to scale points of the image
    Matrix matrix = new Matrix();
    /**
     * matrix holds the transform currently applied. savedMatrix is its snapshot at the start of a
     * gesture, and each move rebuilds from it so that offsets and scales don't compound.
     */
    Matrix savedMatrix = new Matrix();

    // The 3 states (events) which the user is trying to perform
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * mode goes NONE to DRAG on the first finger, to ZOOM on a second finger more than 10 px away,
     * and back to NONE when any finger lifts.
     */
    int mode = NONE;

    // these PointF objects are used to record the point(s) the user is touching
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing when the zoom began. The scale is the current spacing over this value, so 100
     * px growing to 150 px gives 1.5.
     */
    float oldDist = 1f;

    private void onTouchy() {

        image.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                System.out.println("matrix=" + savedMatrix.toString());
                // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for
                // any finger.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The drag is measured from this point and this snapshot.
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                   
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                                              // Fingers 10 px or closer are ignored and the drag
                                              // continues. This also keeps a near-zero divisor out
                                              // of the scale.
                                              if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            // The zoom pivots on the midpoint at the start of the pinch, not on
                            // the current one.
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting either finger ends the gesture. The remaining finger moves
                        // nothing until it is lifted and pressed again.
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_UP:
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            // The offset is the total displacement from the start. A press at
                            // (100,200) that moves to (130,180) shifts the snapshot by (30,-20).
                            matrix.postTranslate(event.getX() - startPoint.x,event.getY() - startPoint.y);
                        } else if (mode == ZOOM) { // pinch zooming
                            float newDist = spacing(event);
                            // Moves that bring the fingers within 10 px keep the last scale.
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x,midPoint.y);
                            }
                        }
                        break;
                }

                // This is applied after every event. It only has a visible effect when the
                // ImageView's scale type is MATRIX.
                view.setImageMatrix(matrix);
                // Consuming the down event keeps the later MOVE and UP events of the gesture
                // coming to this listener.
                return true;
            }

            // The distance between pointers 0 and 1, so points at (0,0) and (30,40) give 50. The
            // event must hold at least two pointers.
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // The average of the first two pointers, written into the given PointF so one object
            // is reused.
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The image's gestures go to the listener from onTouchy. This one consumes nothing.
		return false;
	}
}

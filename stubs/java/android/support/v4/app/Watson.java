// Stand-in for ActionBarSherlock 4.4.0's android.support.v4.app.Watson, whose own class reads a
// FragmentActivity field that support-v4 25 no longer has: it hands the options panel to the activity.
package android.support.v4.app;

import android.view.View;
import android.view.Window;

import com.actionbarsherlock.ActionBarSherlock.OnCreatePanelMenuListener;
import com.actionbarsherlock.ActionBarSherlock.OnMenuItemSelectedListener;
import com.actionbarsherlock.ActionBarSherlock.OnPreparePanelListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public abstract class Watson extends FragmentActivity implements OnCreatePanelMenuListener, OnPreparePanelListener,
		OnMenuItemSelectedListener {

	public interface OnCreateOptionsMenuListener {
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
	}

	public interface OnPrepareOptionsMenuListener {
		public void onPrepareOptionsMenu(Menu menu);
	}

	public interface OnOptionsItemSelectedListener {
		public boolean onOptionsItemSelected(MenuItem item);
	}

	public abstract boolean onCreateOptionsMenu(Menu menu);

	public abstract boolean onPrepareOptionsMenu(Menu menu);

	public abstract boolean onOptionsItemSelected(MenuItem item);

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		// Only the activity's own menu methods run. ActionBarSherlock's Watson also hands the menu
		// to added fragments that implement the interfaces above.
		return featureId == Window.FEATURE_OPTIONS_PANEL && onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return featureId == Window.FEATURE_OPTIONS_PANEL && onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return featureId == Window.FEATURE_OPTIONS_PANEL && onOptionsItemSelected(item);
	}

}

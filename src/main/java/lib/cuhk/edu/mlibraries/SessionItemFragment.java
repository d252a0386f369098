/*
 * Shows the three text fields of one parallel session item in tv1, tv2 and tv3 of the session item
 * layout. The fields come from the string array named "parallel_item_code_" plus the id in the
 * arguments. The id is kept in a static field and logged after the view is built.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionItemFragment extends Fragment {

	public static final String ITEM_ID = "";
	public static final String TITLE = "title";
	public static final String PUBDATE = "pubdate";
	public static final String HTMLCODE = "htmlcode";
	public static String txtHTML = null;
	public static String txtProgDate = null;
	public static String txtTitle = null;
	public static String txtContent = null;
	public static int item_id = 0;
	public static String session_item_id = null;

	private ScrollView sessionLayout = null;

	ListView lv3;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	SharedPreferences sharedPref;
	SharedPreferences.Editor editor;

	List<Boolean> listShow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		// Without arguments only a toast is shown and, since nothing is inflated, the method
		// returns null.
		if (arguments == null) {
			Toast.makeText(getActivity(), "arguments is null ",
					Toast.LENGTH_LONG).show();
		} else {
			session_item_id = arguments.getString(SessionItemFragment.ITEM_ID);

			int sessionitemid = getResources().getIdentifier(
					"parallel_item_code_" + session_item_id, "array", getActivity().getPackageName());
			// The array must exist and hold at least three entries, since indexes 0 to 2 are read
			// without a length check; getStringArray throws for a missing name.
			String[] sessionitem = getResources().getStringArray(sessionitemid);
            sessionLayout = (ScrollView) inflater.inflate(
 					R.layout.session_item_layout, container, false);
 			TextView textView1 = (TextView) sessionLayout.findViewById(R.id.tv1);
 			textView1.setText(sessionitem[0]);
 			TextView textView2 = (TextView) sessionLayout.findViewById(R.id.tv2);
 			textView2.setText(sessionitem[1]);
 			TextView textView3 = (TextView) sessionLayout.findViewById(R.id.tv3);
 			textView3.setText(sessionitem[2]);
		}
		
		
		Log.d("-------sessionitem id", "" + session_item_id);
		return sessionLayout;
	}
}

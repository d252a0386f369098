/*
 * Lists the titles of one parallel session, read from the string array named
 * "parallel_session_code_" plus the session id passed in the arguments, and opens a
 * SessionItemFragment for a tapped title. onCreateView fills the list and binds it to a
 * SimpleAdapter. onItemClick then builds the item id from the stored session id and the one-based
 * row number. The session id is kept in a static field, so it holds the value from the most recent
 * onCreateView of any instance.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionDetailFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	public static final String iSESSION_ID = "";
	public static final String TITLE = "title";
	public static final String PUBDATE = "pubdate";
	public static final String HTMLCODE = "htmlcode";
	public static String txtHTML = null;
	public static String txtProgDate = null;
	public static String txtTitle = null;
	public static String txtContent = null;
	public static int item_id = 0;
	public static String isession_id = null;

	private LinearLayout sessionLayout = null;
	private boolean isCheck;
	private SimpleAdapter adapter;

	ListView lv3;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	SharedPreferences sharedPref;
	SharedPreferences.Editor editor;

	List<Boolean> listShow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPref = getActivity().getSharedPreferences("MLibrary",
				getActivity().MODE_PRIVATE);
		editor = sharedPref.edit();

		Bundle arguments = getArguments();
		// Without arguments only a toast is shown; the list keeps whatever it held, and the layout
		// is still inflated and returned.
		if (arguments == null) {
			Toast.makeText(getActivity(), "arguments is null ",
					Toast.LENGTH_LONG).show();
		} else {
			isession_id = arguments.getString(SessionDetailFragment.iSESSION_ID);

			// getIdentifier gives 0 when no array has that name, and getStringArray then throws,
			// so each session id reaching here needs a matching array.
			int sessiontitleid = getResources().getIdentifier(
					"parallel_session_code_" + isession_id, "array",
					getActivity().getPackageName());
			String[] session_title = getResources().getStringArray(
					sessiontitleid);

			list.clear();
			for (int i = 0; i < session_title.length; i++) {
				HashMap<String, String> item = new HashMap<String, String>();
				String sessiontitle = session_title[i];
				// Only sessiontitle is bound by the adapter below, so the empty sessiontime value
				// is never shown.
				item.put("sessiontime", "");
				item.put("sessiontitle", sessiontitle);

				list.add(item);
			}
		}

		sessionLayout = (LinearLayout) inflater.inflate(
				R.layout.sessiondetail_layout, container, false);

		lv3 = (ListView) sessionLayout.findViewById(R.id.listView);

		adapter = new SimpleAdapter(getActivity(), list,
				R.layout.mylistview_single, new String[] { "sessiontitle" },
				new int[] { R.id.chktext1 });

		lv3.setAdapter(adapter);
		lv3.setDivider(null);
		lv3.setOnItemClickListener(this);

		return sessionLayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Appends the one-based row number: with a session id of M1, the third row gives M13,
		// which SessionItemFragment turns into the array name parallel_item_code_M13.
		String session_item_id = isession_id + (position + 1);
		bundle.putString(SessionItemFragment.ITEM_ID, session_item_id);
		Log.d("-----item_id", session_item_id);
		
		SessionItemFragment sessionItemFragment = new SessionItemFragment();
		sessionItemFragment.setArguments(bundle);

		FragmentManager fragmentManager = getFragmentManager();

		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		fragTransaction.replace(R.id.content3, sessionItemFragment,
				"SessionItemFragment");
		// Adding to the back stack lets the back key return to this list.
		fragTransaction.addToBackStack("SessionItemFragment");
		fragTransaction.commit();
	}
}

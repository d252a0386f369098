/*
 * Shows the contents of one programme session chosen by a string id from the fragment arguments.
 * Ids containing "m" build a list of code/title pairs from two named string arrays and show it in
 * rows with a checkable text view, where onItemClick leaves only the tapped visible row checked.
 * Other ids show a plain list read from the array named by the id itself. The isChecked,
 * setChecked and toggle methods act on a single CheckedTextView field and do nothing while it is
 * null. With no arguments, only a toast is shown and a null view is returned.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class _SessionFragment_bk extends Fragment implements AdapterView.OnItemClickListener {

	public static final String TITLE = "title";
	public static final String PUBDATE = "pubdate";
	public static final String HTMLCODE = "htmlcode";
	public static final String SESSION_ID = "session_id";
	public static String txtHTML = null;
	public static String txtProgDate = null;
	public static String txtTitle = null;
	public static String txtContent = null;
	public static String session_id = "";
	private CheckedTextView _checkbox;
	private boolean isCheck;
	private  LinearLayout sessionLayout;
	private String[] session;
	ListView lv3;
	private ArrayAdapter adapter;
	
	int sessionId,parallelSessionCode,parallelSessionTitle;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	SharedPreferences sharedPref;
	SharedPreferences.Editor editor;
	List<Boolean> listShow;


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Opens the app's private "MLibrary" preferences file, and the editor is taken from it
		// straight away.
		sharedPref = getActivity().getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
		editor = sharedPref.edit();

		
		Bundle argu = getArguments();
		if (argu == null)
		{
			Toast.makeText(getActivity(), "arguments is null ", Toast.LENGTH_LONG).show();
		}
		else
		{
			// The arguments must hold a string under SESSION_ID, since contains is called on the
			// result directly.
			session_id = argu.getString(SESSION_ID);
			// Session ids containing "m" refer to parallel sessions
			if(session_id.contains("m"))
			{
				// For session_id "m1" the names are "parallel_session_code_m1" and
				// "parallel_session_title_m1"; the title array needs at least as many entries as
				// the code array.
				parallelSessionCode = getResources().getIdentifier("parallel_session_code_"+session_id, "array", getActivity().getPackageName()); 
				parallelSessionTitle = getResources().getIdentifier("parallel_session_title_"+session_id, "array", getActivity().getPackageName());
				String[] parallel_Session_Code = getResources().getStringArray(parallelSessionCode);
				String[] parallel_Session_Title = getResources().getStringArray(parallelSessionTitle);	
				for(int i=0;i<parallel_Session_Code.length;i++)
				{
				    HashMap<String, String> item = new HashMap<String, String>();
				    String pscode = parallel_Session_Code[i];
				    String pstitle = parallel_Session_Title[i];
				    item.put("parallelSessionCode", pscode);
				    item.put("parallelSessionTitle", pstitle);
				    list.add(item);
				}
	
				sessionLayout = (LinearLayout) inflater.inflate(R.layout.programme_session_layout, container, false);
				lv3 = (ListView) sessionLayout.findViewById(R.id.sessionListView);
			    // Keys map to views by position: the code goes to textView1 and the title goes to
			    // chktext1 in each parallel_session_layout row.
			    SimpleAdapter adapter = new SimpleAdapter(getActivity(), list, R.layout.parallel_session_layout,
			      new String[] { "parallelSessionCode", "parallelSessionTitle" }, new int[] { R.id.textView1, R.id.chktext1 });
				lv3.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				lv3.setOnItemClickListener(this);
				lv3.setAdapter(adapter);

			}
			else
			{
				// Here session_id is itself the array resource name, so it must match an array in
				// the app package or the lookup fails.
				sessionId = getResources().getIdentifier(session_id, "array", getActivity().getPackageName());
				session = getResources().getStringArray(sessionId);
				sessionLayout = (LinearLayout) inflater.inflate(R.layout.programme_session_layout, container, false);
				lv3 = (ListView) sessionLayout.findViewById(R.id.sessionListView);
				adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,session);
				lv3.setAdapter(adapter);
				adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,session);
			}
		}

		return sessionLayout;
	}

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
			CheckedTextView chkItem = (CheckedTextView)v.findViewById(R.id.chktext1);
			TextView view = (TextView)v.findViewById(R.id.text1);
			
			// uncheck every visible list item before toggling the clicked one
			for(int i=0; i<parent.getChildCount(); i++){
	            View _v = parent.getChildAt(i);
	            CheckedTextView chk = (CheckedTextView) _v.findViewById(R.id.chktext1);
	            chk.setChecked(false); 
			}
			// index is 0-based, so tapping the third row shows "You Click Item: 3".
			Toast.makeText(getActivity(), "You Click Item: " + (index+1), Toast.LENGTH_SHORT).show();
			// The clicked row was just unchecked by the loop, so toggle always leaves it checked,
			// even when it was already checked before the tap.
			chkItem.toggle();
			
		}
		
	
	public boolean isChecked() 
	{
		if (_checkbox != null) {
	        return _checkbox.isChecked();
	    }
	    return false;
	}
	public void setChecked(boolean value) {
	    if (_checkbox != null) {
	        _checkbox.setChecked(value);
	    }
	}
	public void toggle() {
	    if (_checkbox != null) {
	        _checkbox.toggle();
	    }
	}
	
}

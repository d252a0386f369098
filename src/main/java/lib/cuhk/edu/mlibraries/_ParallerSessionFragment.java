/*
 * Shows one item's parallel sessions as a single-choice list. onCreateView reads an int id from
 * the fragment arguments and looks up two string-array resources named after it. It pairs their
 * entries by index into "code - title" rows and binds those rows to a ListView through an
 * ArrayAdapter. The id is kept in a static field, so every instance shares it. With no arguments,
 * a toast is shown and the list stays empty.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class _ParallerSessionFragment extends Fragment{

	public static final String TITLE = "title";
	public static final String PUBDATE = "pubdate";
	public static final String HTMLCODE = "htmlcode";
	public static final String ITEM_ID = "item_id";
	public static String txtHTML = null;
	public static String txtProgDate = null;
	public static String txtTitle = null;
	public static String txtContent = null;
	/**
	 * Overwritten by each onCreateView that has arguments; it is 0 until then.
	 */
	public static int item_id = 0;
	private SimpleAdapter adapter;
	private ArrayAdapter arrayAdapter;
	private  LinearLayout parallelSessionLayout;
	ListView listView,lv3;
	
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	ArrayList<String> arrayList;
	List<Boolean> listShow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle argu = getArguments();
		arrayList = new ArrayList<String>();
		
		
		if (argu == null)
		{
			Toast.makeText(getActivity(), "arguments is null ", Toast.LENGTH_LONG).show();
		}
		else
		{
			item_id = argu.getInt(ITEM_ID);
			// For item_id 3 this looks up the array resource "parallel_session_code_3" in the app
			// package; a missing resource gives id 0, and getStringArray then throws.
			int parallelSessionCode = getResources().getIdentifier("parallel_session_code_"+item_id, "array", getActivity().getPackageName()); 
			int parallelSessionTitle = getResources().getIdentifier("parallel_session_title_"+item_id, "array", getActivity().getPackageName());
			String[] parallel_Session_Code = getResources().getStringArray(parallelSessionCode);
			String[] parallel_Session_Title = getResources().getStringArray(parallelSessionTitle);
			// The loop is bounded by the code array, so the title array must have at least as many
			// entries or the index goes out of range.
			for(int i=0;i<parallel_Session_Code.length;i++)
			{
			    HashMap<String, String> item = new HashMap<String, String>();
			    String pscode = parallel_Session_Code[i];
			    String pstitle = parallel_Session_Title[i];
			    item.put("programmedaytime", pscode);
			    item.put("programmedaytitle", pstitle);
			    list.add(item);
			    // A code "A1" and a title "Opening" give the row text "A1 - Opening".
			    arrayList.add(pscode + " - " + pstitle);
			}
		}
		
		parallelSessionLayout = (LinearLayout) inflater.inflate(R.layout.parallel_session_layout, container, false);
		
		lv3 = (ListView) parallelSessionLayout.findViewById(R.id.textView1);
		listShow = new ArrayList<Boolean>();
		
        arrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_list_item_single_choice, arrayList);
		
        lv3.setAdapter(arrayAdapter);

		return parallelSessionLayout;
	}
	
}

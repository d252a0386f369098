/*
 * Shows every row of one programme day and lets the user mark rows for their own programme. Rows
 * come from the "programme_daytime_" and "programme_daytitle_" arrays for the "item_id" argument
 * and are drawn by NextListAdapter. A tap on a row whose arrow tag names a single or multiple
 * session replaces content3 with a SessionFragment. A tap on any other row toggles its check mark
 * and colour and stores the state under a "code" preference key. Those keys are among the ones
 * TabDetailFragment_MyProg reads to build the personal list.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabDetailFragment_Programme extends Fragment {
         
	ListView lvProg; 
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	List<Boolean> listShow;
	private LinearLayout programmeLayout;
	SharedPreferences sharedPref;
	SharedPreferences.Editor editor;
	private boolean bSingle;
	private boolean bMulti;
	private boolean isCheck;
	protected boolean[] checkStates;
	public static final String TITLE = "title";
	public static final String PUBDATE = "pubdate";
	public static final String HTMLCODE = "htmlcode";
	public static final String ITEM_ID = "item_id";
	public static String txtHTML = null;
	//program date
	public static String txtProgDate = null;
	//program title
	public static String txtTitle=null;
	public static String txtContent=null;
	public int item_id = 0;
	private SimpleAdapter adapter;
      
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    sharedPref = getActivity().getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
	    editor = sharedPref.edit();
	    Bundle mBundle = getArguments();
	    // Without arguments list keeps its previous rows and item_id keeps its previous value, 0
	    // on a new instance.
	    if (mBundle != null) {
	    	  item_id = mBundle.getInt("item_id");
			  int daytimeId = getResources().getIdentifier("programme_daytime_" + item_id,"array", getActivity().getPackageName());  
			  int daytitleId = getResources().getIdentifier("programme_daytitle_" + item_id,"array", getActivity().getPackageName());   
			  String[] programme_daytime = getResources().getStringArray(daytimeId);
			  String[] programme_daytitle = getResources().getStringArray(daytitleId);
            list.clear();
            for (int i=0; i < programme_daytime.length; i++){
          		HashMap<String, String> item = new HashMap<String, String>();
          		String pdaytime = programme_daytime[i];
          		String pdaytitle = programme_daytitle[i];
          		// indexOf(...) > 0 matches only a marker after the first character, so a leading
          		// "S" or "M" stays in the shown time; split keeps the text after the first marker,
          		// e.g. "9:00S10:00" shows "10:00".
          		if ( pdaytime.indexOf("S") > 0) {    
          			pdaytime = pdaytime.split("S")[1];
          		} else if ( pdaytime.indexOf("M") > 0 ) {
          			pdaytime = pdaytime.split("M")[1];
          		}
	  			item.put("programmedaytime", pdaytime);
	  			item.put("programmedaytitle", pdaytitle);
	  			list.add(item);
          	}
	            
		  }		
		programmeLayout = (LinearLayout) inflater.inflate(R.layout.programme_day_layout, container, false);
		lvProg = (ListView) programmeLayout.findViewById(R.id.listViewpd);
		lvProg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
		    @Override
		    public void onItemClick(AdapterView<?> listView, final View item, int position , long id)
		    {   
		    // get the checkbox of the clicked row
		    CheckedTextView chkItem = (CheckedTextView) item.findViewById(R.id.chktext1);    		
		    TextView textview = (TextView) item.findViewById(R.id.text1);
		    ImageView imgNext = (ImageView) item.findViewById(R.id.imgNext);
		    chkItem.setTag(id);
  			// The tag set by NextListAdapter must be non-null; "NEXT_S" or "NEXT_M" in it decides
  			// between opening a session and toggling.
  			bSingle = imgNext.getTag().toString().contains("NEXT_S");
  			bMulti = imgNext.getTag().toString().contains("NEXT_M");
  			Bundle arguments = new Bundle();
  			if ( bSingle||bMulti ) {
  	  			if (bSingle) {
		            // A single session passes only its session id, e.g. day 2, row 3 gives "S23";
		            // a multiple session also passes item_id "23".
		            arguments.putString("session_id", "S" + item_id + (position+1));
  	  			}
  	  			else {
		            arguments.putString("session_id", "M" + item_id + (position+1));
		            arguments.putString("item_id", item_id + "" + (position+1));
  	  			}
		        SessionFragment sessionFragment = new SessionFragment();
			    sessionFragment.setArguments(arguments);	
			    final FragmentManager fragmentManager = getFragmentManager();
			    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			    // The two kinds get different tags so either can be found by tag in the fragment
			    // manager.
			    if (bSingle) {
			      fragmentTransaction.replace(R.id.content3, sessionFragment, "SessionFragment");  
  	  			} else {
				  fragmentTransaction.replace(R.id.content3, sessionFragment, "ParallelSessionFragment");  
  	  			}
			    fragmentTransaction.addToBackStack(null);
			    fragmentTransaction.commit();
  			  } else {
			    // The check state and the backgrounds of all three views change together, green
			    // when marked and white when not.
			    if ( !chkItem.isChecked() ) {
                  chkItem.setChecked(true);
		          textview.setBackgroundColor(Color.GREEN);
		          chkItem.setBackgroundColor(Color.GREEN);
		          imgNext.setBackgroundColor(Color.GREEN);
                } else {
            	  chkItem.setChecked(false);
                  textview.setBackgroundColor(Color.WHITE);
    		      chkItem.setBackgroundColor(Color.WHITE);
    		      imgNext.setBackgroundColor(Color.WHITE);
                }
		    
                // Only plain rows write here, under keys such as "code23" for day 2, row 3; commit
                // writes at once, so the personal list sees the change the next time it is built.
                editor.putBoolean("code" + item_id + (position+1), chkItem.isChecked());   //Tab No. + item No.
		        editor.commit();
            }
  		}
		});
		    
	    listShow = new ArrayList<Boolean>();
	    
		NextListAdapter adapterItem = new NextListAdapter(getActivity(), list, item_id );
		lvProg.setAdapter(adapterItem);
	    return programmeLayout ;  	
		      
	}
	/**
	 * Retaining the instance keeps item_id and list across configuration changes; onCreateView
	 * clears list so rows are not added twice.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		  super.onActivityCreated(savedInstanceState);
		  // Retain this fragment across configuration changes
		  setRetainInstance(true);
	   }
     
}

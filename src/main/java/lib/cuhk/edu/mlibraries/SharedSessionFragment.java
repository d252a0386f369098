/*
 * Builds the detail view for one session picked from the personal programme, choosing its layout
 * from the "session_id" argument. An id containing "S" becomes a single speaker page filled from a
 * string array whose items give the name, a drawable name and the description. Any other id
 * becomes a list of titles from a "parallel_session_code_" array. Tapping a title replaces the
 * content1 container with a SessionItemFragment and pushes it on the back stack, so Back returns
 * here. session_id and item_id are static, so the last opened session is seen by every instance.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedSessionFragment extends Fragment{

	ListView lv1; 
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	List<Boolean> listShow;
	int parallelSessionCode;
	int parallelSessionTitle;
	private String[] session;
	private String[] keynote;
	private LinearLayout sessionLayout;
	private ScrollView speakerLayout;
	SharedPreferences sharedPref;
	SharedPreferences.Editor editor;
	private boolean isCheck;
	private CheckedTextView _checkbox;  
	int sessionId;
	public static final String TITLE = "title";
	public static final String PUBDATE = "pubdate";
	public static final String HTMLCODE = "htmlcode";
	public static final String ITEM_ID = "item_id";
	public static final String SESSION_ID = "session_id";
	public static String txtHTML = null;
	//program date
	public static String txtProgDate = null;
	//program title
	public static String txtTitle=null;
	public static String txtContent=null;
	public static String session_id = "";
	public static String item_id = "";
	
	
	
	
    
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    sharedPref = getActivity().getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
	    editor = sharedPref.edit();
	    Bundle mBundle = getArguments();
	    // Without arguments there is no session to resolve, so a toast is shown and null is
	    // returned, which leaves the fragment with no view.
	    if (mBundle == null) {
	    	Toast.makeText(getActivity(), "arguments is null ", Toast.LENGTH_LONG).show();
	    	return null;
	      } else {
	    	  session_id = mBundle.getString("session_id");
	    	  item_id = mBundle.getString("item_id");
	    	  // contains("S") matches the letter anywhere in the id, so "S12" takes the speaker
	    	  // page while an id such as "M12" falls through to the title list.
	    	  if (session_id.contains("S")) {
	    		  speakerLayout = (ScrollView) inflater.inflate(R.layout.keynote_speakers_layout2, container, false);
	    		  // The array name is built at run time, e.g. "S12" looks up speaker_S12;
	    		  // getIdentifier returns 0 when no such array exists, and getStringArray then
	    		  // throws.
	    		  int speakerId = getResources().getIdentifier("speaker_" + session_id, "array", getActivity().getPackageName());  
	    		  keynote = getResources().getStringArray(speakerId);
	    		  TextView speakerName = (TextView) speakerLayout.findViewById(R.id.tvSpeaker);
	    		  TextView speakerDesc = (TextView) speakerLayout.findViewById(R.id.tvDesc);
	    		  ImageView speakerPicture = (ImageView) speakerLayout.findViewById(R.id.imageView1);
	    		  // keynote[1] is the name of a drawable rather than display text; items 0 and 2
	    		  // feed the name and description, so the array needs at least three items.
	    		  int pictureID = getResources().getIdentifier(keynote[1], "drawable", getActivity().getPackageName());
			  	  speakerName.setText(keynote[0]);
		    	  speakerPicture.setImageResource(pictureID);
		    	  speakerDesc.setText(keynote[2]);
				  return speakerLayout;
	    	  }
	    	  int sessiontitleid = getResources().getIdentifier("parallel_session_code_" + session_id,"array", getActivity().getPackageName());  
	          String[] session_title = getResources().getStringArray(sessiontitleid);
	          // list is a field that outlives the view, so it is cleared first to keep titles from
	          // doubling when the view is built again.
	          list.clear();
	  		  for (int i=0; i < session_title.length; i++){
	          		HashMap<String, String> item = new HashMap<String, String>();
	          		String sessiontitle = session_title[i];
	          		// sessiontime is stored empty, and the adapter binds only "sessiontitle" to
	          		// chktext1.
	          		item.put("sessiontime", "");
	          		item.put("sessiontitle", sessiontitle);
	          		list.add(item);
	          	}
	    	  sessionLayout = (LinearLayout) inflater.inflate(R.layout.sessiondetail_layout, container, false);
		      ListView lv3 = (ListView) sessionLayout.findViewById(R.id.listView);
			  SimpleAdapter adapter = new SimpleAdapter (getActivity(), list, R.layout.mylistview_single, new String[] { "sessiontitle" }, new int[] { R.id.chktext1 });
		      lv3.setAdapter(adapter);
		      lv3.setDivider(null);	
		      lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			        public void onItemClick(AdapterView<?> parent, final View item, int position, long id) {
		        	  Bundle arguments = new Bundle();
		        	  // The item id appends the 1-based row to the session id, e.g. the first row
		        	  // of "M12" gives "M121"; it is stored under an empty key.
		        	  String session_item_id = session_id +  (position+1);
		        	  arguments.putString("", session_item_id);
					  SessionItemFragment sessionItemFragment = new SessionItemFragment();
					  sessionItemFragment.setArguments(arguments);	
					  final FragmentManager fragmentManager = getFragmentManager();
					  FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					  // replace together with addToBackStack lets Back restore this title list.
					  fragmentTransaction.replace(R.id.content1, sessionItemFragment, "ShareSessionItemFragment");  
					  fragmentTransaction.addToBackStack("ShareSessionItemFragment");
					  fragmentTransaction.commit();
			        }
		        });
			   return sessionLayout;
	      } 
	}

}

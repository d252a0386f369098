/*
 * Shows one programme session in one of two forms, chosen by whether the session id from the
 * arguments contains an S. Without an S, it lists the parallel sessions from three matching string
 * arrays through a ListAdapter. A tap then stores that choice as the only checked one in the
 * "MLibrary" preferences before opening a SessionDetailFragment. With an S, it shows a keynote
 * speaker's name, picture and description, plus a check box whose state is saved on click.
 * session_id and item_id are static, so the last created instance sets the values every handler
 * reads, and both click paths report to the attached activity through mCallback.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, OnBackPressedListener {

	public static final String SESSION_ID = "session_id";
	public static final String ITEM_ID = "item_id";
	public static final String TITLE = "title";
	public static final String PUBDATE = "pubdate";
	public static final String HTMLCODE = "htmlcode";
	public static String txtHTML = null;
	public static String txtProgDate = null;
	public static String txtTitle = null;
	public static String txtContent = null;
	public static String session_id = "";
	public static String item_id = "";

	private ScrollView sessionLayout = null;
	private boolean isCheck;
	private ArrayAdapter adapter;

	ListView lv3;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

	List<Boolean> listShow;
	
	int sessionId;
	private CheckedTextView _checkbox;
	private String[] session;
	private String[] keynote;
	int parallelSessionTitle;
	int parallelSessionVenue;
	int parallelSessionCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPref = getActivity().getSharedPreferences("MLibrary",
                getActivity().MODE_PRIVATE);
        editor = sharedPref.edit();

		Bundle arguments = getArguments();
		// With no arguments nothing is inflated and the method returns null.
		if (arguments != null) {
			session_id = arguments.getString(SessionFragment.SESSION_ID);
			item_id = arguments.getString(SessionFragment.ITEM_ID);
			
			Log.d("-----Session ID--" , session_id);
			if(!session_id.contains("S")){
			parallelSessionCode = getResources().getIdentifier(
					"parallel_session_code_" + session_id, "array",
					getActivity().getPackageName());
			parallelSessionVenue = getResources().getIdentifier(
					"parallel_session_venue_" + session_id, "array",
					getActivity().getPackageName());
			parallelSessionTitle = getResources().getIdentifier(
					"parallel_session_title_" + session_id, "array",
					getActivity().getPackageName());
			
			// The three arrays are read as parallel columns: the loop runs over the code array's
			// length, so the venue and title arrays need at least as many entries.
			String[] parallel_Session_Code = getResources().getStringArray(
					parallelSessionCode);
			String[] parallel_Session_Venue = getResources().getStringArray(
					parallelSessionVenue);
			String[] parallel_Session_Title = getResources().getStringArray(
					parallelSessionTitle);

			list.clear();
			for (int i = 0; i < parallel_Session_Code.length; i++) {
				HashMap<String, String> item = new HashMap<String, String>();
				// The venue goes in the time slot, and the title joins code and title, so code X
				// with title Y shows as "X - Y".
				item.put("programmedaytime",parallel_Session_Venue[i]);
				item.put("programmedaytitle", parallel_Session_Code[i] + " - " +parallel_Session_Title[i]);

				list.add(item);
			}
		
			sessionLayout = (ScrollView) inflater.inflate(
					R.layout.programme_session_layout, container, false);
			
			lv3 = (ListView) sessionLayout.findViewById(R.id.sessionListView);
			
			ListAdapter adapterItem = new ListAdapter(
					getActivity(), list, session_id);

			lv3.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			lv3.setOnItemClickListener(this);
			lv3.setAdapter(adapterItem);
            } else {
            	sessionLayout = (ScrollView) inflater.inflate(
    					R.layout.keynote_speakers_layout, container, false);
            	int speakerId = getResources().getIdentifier(
    					"speaker_" + session_id, "array",
    					getActivity().getPackageName());
                keynote = getResources().getStringArray(speakerId);
                TextView speakerName = (TextView) sessionLayout.findViewById(R.id.tvSpeaker);
                TextView speakerDesc = (TextView) sessionLayout.findViewById(R.id.tvDesc);
                ImageView speakerPicture = (ImageView) sessionLayout.findViewById(R.id.imageView1);
                CheckBox cb = (CheckBox) sessionLayout.findViewById(R.id.checkBox1);	
                
                // Keeps only the text after the first S, so S2 becomes 2; the preference key and
                // the callback index below use this shortened id, and it replaces the static value
                // the other handlers read.
                session_id = session_id.split("S")[1];
                
                isCheck = sharedPref.getBoolean("code" + session_id, false);
                cb.setChecked(isCheck);
				// The speaker array holds the name at index 0, the drawable name for the picture
				// at 1 and the description at 2.
				int pictureID = getResources().getIdentifier(keynote[1], "drawable", getActivity().getPackageName());
				speakerName.setText(keynote[0]);
				speakerPicture.setImageResource(pictureID);
				speakerDesc.setText(keynote[2]);
			    cb.setOnClickListener(this);
            }
		}

		return sessionLayout;

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CheckedTextView chkItem = (CheckedTextView) view
				.findViewById(R.id.chktext1);
		TextView textview = (TextView) view.findViewById(R.id.text1);

		int itemcnt = parent.getCount();

		// Clears the stored flag of every row, on screen or not, so that after the click exactly
		// one row of this session is flagged.
		for (int i = 0; i < itemcnt; i++) {
			// Only the rows on screen have a child view; the others are drawn again from the
			// stored flags.
			if (i < parent.getChildCount()) {
				CheckedTextView chkItem2 = (CheckedTextView) parent.getChildAt(i)
						.findViewById(R.id.chktext1);
				TextView textview2 = (TextView) parent.getChildAt(i).findViewById(
						R.id.text1);
				chkItem2.setChecked(false);
				textview2.setBackgroundColor(Color.WHITE);
				chkItem2.setBackgroundColor(Color.WHITE);
			}
			editor.putBoolean("code" + SessionFragment.session_id + (i + 1),
					false);
			editor.commit();
		}

		// The clicked row was unchecked by the loop above, so toggle always checks it and the
		// stored flag becomes true.
		chkItem.toggle();
		textview.setBackgroundColor(Color.GREEN);
		chkItem.setBackgroundColor(Color.GREEN);
		// Keys are "code" + session id + one-based row, e.g. codeM12 for the second row of session
		// M1; SharedListAdapter reads the same keys to show the chosen session. The item_id key
		// marks the programme entry itself as chosen.
		editor.putBoolean("code" + SessionFragment.session_id + (position + 1), chkItem.isChecked());
		editor.putBoolean("code" + SessionFragment.item_id, true);
        editor.commit();
       
		Bundle bundle = new Bundle();
		// The detail fragment receives the same one-based id, e.g. M12, and looks up
		// parallel_session_code_M12.
		String isession_id = SessionFragment.session_id + (position + 1);
		bundle.putString(SessionDetailFragment.iSESSION_ID, isession_id);
		Log.d("-----sid", isession_id);
		
		SessionDetailFragment sessionDetailFragment = new SessionDetailFragment();
		sessionDetailFragment.setArguments(bundle);

		FragmentManager fragmentManager = getFragmentManager();

		FragmentTransaction fragTransaction = fragmentManager
				.beginTransaction();
		fragTransaction.replace(R.id.content3, sessionDetailFragment,
				"SessionDetailFragment");
		fragTransaction.addToBackStack("SessionDetailFragment");
		fragTransaction.commit();
	}

	/**
	 * isChecked, setChecked and toggle all act on _checkbox and do nothing, or return false, while
	 * it is null.
	 */
	public boolean isChecked() {
        if (this._checkbox != null) {
            return this._checkbox.isChecked();
        }
        return false;
    }

    public void setChecked(boolean checked) {
        if (this._checkbox != null) {
            this._checkbox.setChecked(checked);
        }
    }

    public void toggle() {
        if (this._checkbox != null) {
            this._checkbox.toggle();
        }
    }
    
	@Override
	public void onClick(View v) {
	    Log.d("------onClick() substring ", session_id.substring(0, 1) +"");
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
        	// Writes under the same key onCreateView reads, so the box shows the saved state the
        	// next time this keynote opens.
        	editor.putBoolean("code" + session_id, true);
            editor.commit();
        } else {
        	editor.putBoolean("code" + session_id,false);
            editor.commit();
            } 
        // Reports the first character of session_id as a number; after the keynote branch strips
        // the S this is the speaker id's first digit, e.g. 2 for S2, and Integer.valueOf throws if
        // that character is not a digit.
        mCallback.onSessionChecked(Integer.valueOf(session_id.substring(0, 1)));
	}
	
	// Container Activity must implement this interface
    public interface onSessionCheckedListener {
        public void onSessionChecked(int index);
	}
	
    /**
     * Set in onAttach; onClick and onBackPressed call it, so they need the fragment attached to an
     * activity that implements the interface.
     */
    onSessionCheckedListener mCallback;
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (onSessionCheckedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onSessionCheckedListener");
        }
    }
	
	 protected OnBackPressedListener onBackPressedListener;    
     public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {   
         Log.d("-----------onbackpresslisterner", "qqq");
         this.onBackPressedListener = onBackPressedListener;    
    }    
     @Override  
     public void onBackPressed() {    
         Log.d("-----------onbackpresslisterner", "xxx");
         // Sends the same first-character index as onClick.
         mCallback.onSessionChecked(Integer.valueOf(session_id.substring(0, 1)));
    } 
}

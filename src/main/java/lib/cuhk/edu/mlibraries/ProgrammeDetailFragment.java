/*
 * Shows one programme day as a list: the day number arrives in the arguments and selects the
 * resource arrays of times and titles, whose entries become maps handed to NextListAdapter.
 * Tapping a row flips its check mark, recolours it and writes the new state to the "MLibrary"
 * preferences under the same "code" key the adapter reads. Long-pressing a row listed in the
 * parallel_session array opens a SessionFragment for it on the back stack. The listeners read the
 * item_id field when they fire, so they use the day set in onCreateView.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ProgrammeDetailFragment extends Fragment  {
	        public static final String HTMLCODE = "htmlcode";
	        public static final String TITLE = "title";
	        public static final String PUBDATE = "pubdate";
	        /**
	         * Argument key holding the day number; if the key is absent, getInt returns 0.
	         */
	        public static final String ITEM_ID = "item_id";

	        public static String txtHTML = null;
		    public static String txtProgDate = null;
		    public static String txtTitle = null;
	        public static String txtContent = null;
	        /**
	         * Each page keeps its own day; the click listeners read it at click time, not when they
	         * were created.
	         */
	        public int item_id = 0;
			
		    /**
		     * The editor is created once per view creation and reused by every click to store
		     * check states.
		     */
		    SharedPreferences sharedPref;
			SharedPreferences.Editor editor;
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			List<Boolean> listShow;
			private SimpleAdapter adapter;
			private boolean isCheck;
	 
	        @Override
	        public View onCreateView(LayoutInflater inflater,
	                        ViewGroup container, Bundle savedInstanceState) {
	                super.onCreate(savedInstanceState);

	                sharedPref = this.getActivity().getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
	    		    editor = sharedPref.edit();
	    		
	                final Bundle args = getArguments();
	                // Captured by the long-click listener below; it is read on every view
	                // creation, with or without arguments.
	                String[] parallelSession=this.getResources().getStringArray(R.array.parallel_session);
					if (args == null) {
	                        // Without arguments the list and item_id keep their current values, so
	                        // a fresh fragment shows an empty list for day 0.
	                        Toast.makeText(getActivity(),  "arguments is null ", Toast.LENGTH_LONG).show();
	                } else {
	                        item_id = args.getInt(ITEM_ID);
	                        
	                    	// Each day needs arrays named programme_daytime_N and
	                    	// programme_daytitle_N; getIdentifier returns 0 for a missing name and
	                    	// getStringArray then throws.
	                    	int daytimeId = this.getResources().getIdentifier("programme_daytime_"+item_id, "array", this.getActivity().getPackageName());
	            			int daytitleId  = this.getResources().getIdentifier("programme_daytitle_"+item_id, "array", this.getActivity().getPackageName());
	            			String[] programme_daytime = this.getResources().getStringArray(daytimeId);
	            			String[] programme_daytitle = this.getResources().getStringArray(daytitleId);
	            			
	            			// Needed because setRetainInstance keeps this fragment and its list
	            			// across activity recreation while onCreateView runs again, which
	            			// would otherwise append the rows a second time.
	            			list.clear();
	            			
	            			//add value to arraylist
	            			for (int p=0; p<programme_daytime.length;p++){
	                			HashMap<String, String> item = new HashMap<String,String>();
	                			String pdaytime = programme_daytime[p];
	                			String pdaytitle = programme_daytitle[p];
	                			item.put("programmedaytime", pdaytime);
	                			item.put("programmedaytitle", pdaytitle);
	                			list.add(item);
	                			
	            			}
	                }
	 
	                programmeLayout = (LinearLayout) inflater.inflate(
	                                R.layout.programme_day_layout, container, false);
	         
	                // ======================================================================================
	                // setup List view
	                // ======================================================================================
	                lv3 = (ListView) programmeLayout.findViewById(R.id.listViewpd);
	                lv3.setAdapter(new NextListAdapter(getActivity(), list, item_id));
	               
	                // ======================================================================================
	                // Setup on click listener (toggle the check mark and store it)
	                // ======================================================================================
	                lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                        @Override
	                        public void onItemClick(
	                                        AdapterView<?> parent, View view, int position,
	                                        long id) {
	                        	
	                            // The row view comes from NextListAdapter, whose row layout holds
	                            // these two ids.
	                            CheckedTextView c = (CheckedTextView)view.findViewById(R.id.chktext1);
	                            TextView textview = (TextView)view.findViewById(R.id.text1); 
	                            // The toggle happens before the colour and storage steps, so both
	                            // use the new state.
	                            c.setChecked(!c.isChecked());
				                if(c.isChecked()){
				                	textview.setBackgroundColor (Color.GREEN);
						        	c.setBackgroundColor (Color.GREEN);
				                }else{
				                	textview.setBackgroundColor (Color.WHITE);
						        	c.setBackgroundColor (Color.WHITE);
				                }  

							    // Same key form the adapter reads: day 1 at position 4 stores
							    // "code15"; commit writes synchronously, so a row drawn again
							    // after scrolling sees the new value.
							    editor.putBoolean("code"+item_id+(position+1), c.isChecked());
							    editor.commit();

	                        }
	                });
	                
	                // ======================================================================================
	                // Setup on long click listener (open the session page of a parallel session)
	                // ======================================================================================
	                lv3.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	                	@Override
	                	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		                        boolean returnvalue = false;
	                			// Acts only on rows whose day and one-based row number, joined as
	                			// text (day 3 at position 1 gives "32"), appear in
	                			// parallel_session.
	                			if(Arrays.asList(parallelSession).contains(item_id+""+(position+1))){  
	                		    	
			                        CheckedTextView c = (CheckedTextView)view.findViewById(R.id.chktext1);
			                   
		                        	c.setChecked(c.isChecked());
			                        Bundle arguments = new Bundle();
					                // For item_id 1 and row 5 the session id is "M15".
					                arguments.putString("session_id", "M"+item_id+(position+1));
					                arguments.putString("item_id", item_id+""+(position+1));
		
					                SessionFragment sessionFragment = new SessionFragment();
					                sessionFragment.setArguments(arguments);
	
					                FragmentManager fm = getFragmentManager();
					                FragmentTransaction ft = fm.beginTransaction();
					                // add places the session page over the existing content of
					                // content3 instead of replacing it, and addToBackStack lets
					                // the back key remove it.
					                ft.add(R.id.content3, sessionFragment, "SessionFragment");
									ft.addToBackStack(null);
					                ft.commit();
					                // Returning true consumes the long press, so the row's normal
					                // click toggle does not also run; other rows return false.
					                returnvalue = true;
	                			}
	                    
	                            return returnvalue;
	                        }
	 
	                });
	                
	                listShow = new ArrayList<Boolean>();
	                Log.d("----------------rere","8");
	                return programmeLayout;
	        }

			private LinearLayout programmeLayout;

			ListView lv3;
	        
	        @Override
	        public void onActivityCreated(Bundle savedInstanceState) {
	                super.onActivityCreated(savedInstanceState);
	                
	                // Keeps this instance, with its item_id and list, when the activity is
	                // recreated; the view is still rebuilt through onCreateView.
	                setRetainInstance(true);
	        }
	}

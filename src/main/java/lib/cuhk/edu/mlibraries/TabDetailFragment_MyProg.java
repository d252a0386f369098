/*
 * Lists the rows of one programme day that the user has marked, for the day given by the "item_id"
 * argument. Times and titles come from paired "programme_daytime_" and "programme_daytitle_"
 * arrays. A row is kept when any of its "code", "codeS" or "codeM" preference flags is true. Kept
 * rows go to SharedListAdapter, and tapping a row whose arrow tag names a session opens
 * SharedSessionFragment over content1. When nothing is marked, a dialog asks the user to build a
 * programme and then calls back into the host activity, which onAttach requires to implement
 * gotoSessionListener.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabDetailFragment_MyProg extends Fragment implements AdapterView.OnItemClickListener {
         
       ListView lv1; 
       ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
       List<Boolean> listShow;
       private LinearLayout programmeLayout;
       SharedPreferences sharedPref;
       SharedPreferences.Editor editor;
       private boolean bSingle;
       private boolean bMulti;
       private boolean isCheck;
       /**
        * Implemented by the host activity; gotoSession(0) is called when the empty-programme
        * dialog is confirmed.
        */
       public interface gotoSessionListener {
   		public void gotoSession(int id);
   	   }
       Boolean isChecked = false;
       Boolean isCheckedS = false;
       Boolean isCheckedM = false;
       gotoSessionListener mCallback;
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
       /**
        * Static, so the day last shown is shared by every instance.
        */
       public static int item_id = 0;
       int itemcount = 0;
       
      
     
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    sharedPref = getActivity().getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
	    editor = sharedPref.edit();
	    Bundle mBundle = getArguments();
	    getResources().getStringArray(R.array.parallel_session);
	    // Without arguments only a toast is shown; itemcount stays 0, so the empty dialog still
	    // appears and the list is built from whatever list holds.
	    if (mBundle == null) {
	    	Toast.makeText(getActivity(), "arguments is null ", Toast.LENGTH_LONG).show();
	      } else {
	    	  item_id = mBundle.getInt("item_id");
	    	  int daytimeId = getResources().getIdentifier("programme_daytime_" + item_id,"array", getActivity().getPackageName());  
	          int daytitleId = getResources().getIdentifier("programme_daytitle_" + item_id,"array", getActivity().getPackageName());  
	          String[] programme_daytime = getResources().getStringArray(daytimeId);
	          String[] programme_daytitle = getResources().getStringArray(daytitleId);
            list.clear();
            // itemcount is a field, so it is reset before counting kept rows; the count alone
            // decides whether the empty dialog is raised.
            itemcount = 0;
	  		for (int i=0; i < programme_daytime.length; i++){
	  			// Each key joins a prefix, the day and the 1-based row, e.g. day 2, row 3 reads
	  			// "code23", "codeS23" and "codeM23".
	  			isChecked = sharedPref.getBoolean("code" + item_id + (i+1) , false);
	  			isCheckedS = sharedPref.getBoolean("codeS" + item_id + (i+1), false);
	  			isCheckedM = sharedPref.getBoolean("codeM" + item_id + (i+1), false);
	  			if (isChecked||isCheckedS||isCheckedM) {
	          		itemcount++;
	          		HashMap<String, String> item = new HashMap<String, String>();
	          		String pdaytime = programme_daytime[i];
	          		String pdaytitle = programme_daytitle[i];
	          		// A plain row's code is day plus row, e.g. "23".
	          		String pdcode = item_id + "" + (i+1);
	          		// indexOf(...)==0 matches only a leading marker; split then keeps the text
	          		// after it, e.g. "S10:00" shows "10:00" with code "S23" for day 2, row 3.
	          		if (pdaytime.indexOf("S")==0) {    
	          			pdaytime = pdaytime.split("S")[1];
	          			pdcode = "S" + item_id + (i+1);
	          		} else if (pdaytime.indexOf("M")==0) {
	          			pdaytime = pdaytime.split("M")[1];
	          			pdcode = "M" + item_id + (i+1);
	          		}
		  			item.put("programmedaytime", pdaytime);
		  			item.put("pdcode", pdcode);
		  			list.add(item);
	          	}
	          }
	      }
	    // Runs after the loop, so an empty day or missing arguments both lead to the dialog.
	    if (itemcount==0) {
	      alertEmpty(getActivity());
        }
		programmeLayout = (LinearLayout) inflater.inflate(R.layout.programme_day_layout, container, false);
	    lv1 = (ListView) programmeLayout.findViewById(R.id.listViewpd);
	    
	    lv1.setOnItemClickListener(this);

		listShow = new ArrayList<Boolean>();
		    
		// Set customs adapter to the ListView
	    SharedListAdapter adapterItem = new SharedListAdapter(getActivity(), list, item_id );
	    // Assign adapter to List
	    lv1.setAdapter(adapterItem);	
        return programmeLayout ;  	
		      
	}
	/**
	 * With the instance retained, list and the other fields survive configuration changes, which
	 * is why onCreateView clears list before filling it.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		  super.onActivityCreated(savedInstanceState);
		  // Retain this fragment across configuration changes
		  setRetainInstance(true);
	   }
	
	
	
	
	 public void onItemClick(AdapterView<?> parent, View item, int position , long id){
		 
		 TextView textview = (TextView) item.findViewById(R.id.text1);
		 ImageView imgNext = (ImageView) item.findViewById(R.id.imgNext);
		 // Each row's imgNext must carry a non-null tag; "NEXT_S" or "NEXT_M" in it marks a row
		 // that opens a session.
		 bSingle = imgNext.getTag().toString().contains("NEXT_S");
		 bMulti = imgNext.getTag().toString().contains("NEXT_M");
		  Bundle arguments = new Bundle();
		  if ( bSingle||bMulti ) {
		     // The text after "NEXT_" becomes the session id, e.g. tag "NEXT_M23" passes "M23",
		     // which SharedSessionFragment shows as a title list.
		     arguments.putString("session_id",imgNext.getTag().toString().split("NEXT_")[1]);
			 SharedSessionFragment sharedSessionFragment = new SharedSessionFragment();
			 sharedSessionFragment.setArguments(arguments);	
			 FragmentManager fragmentManager = getFragmentManager();
			 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			 // add, unlike replace, keeps this list under the new fragment in content1; the
			 // back-stack entry removes it again on Back.
			 fragmentTransaction.add(R.id.content1, sharedSessionFragment, "SharedSessionFragment");  
			 fragmentTransaction.addToBackStack(null);
			 fragmentTransaction.commit();
		 } 

	  }
	
	public void alertEmpty(Activity activity) {
          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity()); 
          alertDialogBuilder.setTitle("");
          alertDialogBuilder.setMessage("Please add your own programme first");
          alertDialogBuilder.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog,int id) {      	
          		    dialog.dismiss();
          		    // mCallback was set in onAttach, so the host activity moves on after the
          		    // dialog closes.
          		    mCallback.gotoSession(0);
          		               }
                              });
		    alertDialogBuilder.create();
            alertDialogBuilder.show();
        }

	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        try {
        	// The cast is checked when the fragment attaches, so a host without the interface
        	// fails at once with a message naming the activity.
        	mCallback = (gotoSessionListener)activity;
        } catch (ClassCastException e) {
        throw new ClassCastException(activity.toString() + " must implement gotoSessionListener");
        }
    }
	
	
     
}

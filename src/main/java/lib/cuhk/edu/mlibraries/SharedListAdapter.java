/*
 * Builds the rows of a personal programme list, each showing a time and a title. The title comes
 * from the "programme_daytitle_" array for this adapter's item_id, indexed by the number inside
 * the row's pdcode. For codes starting with M, the row instead shows the parallel session whose
 * one-based flag "code" + pdcode + n is set in the "MLibrary" preferences, the flags
 * SessionFragment writes. Rows for S and M codes get a next arrow whose tag carries the code. Only
 * the three-argument constructor sets the list, activity and static inflater that getView uses.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SharedListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> list;
	private static LayoutInflater inflater = null;
	private HashMap<String, String> map;
	private HashMap<String, String> map2;
	
	 private Context context; 
	
	String[] each = null;
	int item_id = 0;

	public SharedListAdapter(Activity ma,
			ArrayList<HashMap<String, String>> mlist, int mitem_id) {
		activity = ma;
		list = mlist;
		item_id = mitem_id;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	SharedListAdapter(Context context) 
    { 
        // Save the passed in variables 
        this.context = context; 
    } 

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Replaces the single character at pos with c; getView puts @ there so that splitting on @
	 * yields the text after it.
	 */
	public static String replaceCharAt(String s, int pos, String c) {
		  return s.substring(0,pos) + c + s.substring(pos+1);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Boolean isChecked = false;
		
        Context context = parent.getContext(); 
        
		map = list.get(position);

		String pdtime = map.get("programmedaytime");
		String pdcode = map.get("pdcode");
		
        int daytitleId = activity.getResources().
        		getIdentifier("programme_daytitle_" + item_id, "array", activity.getPackageName());
        String[] programme_daytitle = activity.getResources().
        		getStringArray(daytitleId);
        
		String pdtitle;
		Integer parallelSessionCode;
		Integer parallelSessionVenue;
		Integer parallelSessionTitle;
		
		SharedPreferences sharedPref = context.getSharedPreferences("MLibrary",
                Context.MODE_PRIVATE);
		
		View vi = inflater.inflate(R.layout.my_programme_layout, null);
		TextView textview = (TextView) vi.findViewById(R.id.text1);
		ImageView imgNext = (ImageView) vi.findViewById(R.id.imgNext);
		TextView chkBshow = (TextView) vi.findViewById(R.id.chktext1);

		int n = 0;
		// Codes starting with S or M carry a one-letter prefix before the number
		if(pdcode.indexOf("S") == 0 || pdcode.indexOf("M") == 0) {
			// Drops the first two characters and parses the rest, made zero-based: M13 becomes
			// M@3, splits to M and 3, and n is 2.
			n =	 Integer.valueOf(replaceCharAt(pdcode, 1, "@").split("@")[1]) - 1;
			imgNext.setImageResource(R.drawable.next3);
			imgNext.setTag("NEXT_" + pdcode);
		} else {
		// Other codes drop only the first character: D5 becomes @5, splits to an empty string and
		// 5, and n is 4.
		n =	 Integer.valueOf(replaceCharAt(pdcode, 0, "@").split("@")[1]) - 1;
		imgNext.setImageDrawable(null);
		}
		
		pdtitle = programme_daytitle[n];
		
		if(pdcode.indexOf("M") == 0){
				parallelSessionCode = activity
					.getResources()
					.getIdentifier(
							"parallel_session_code_" + pdcode,
							"array", activity.getPackageName());
				parallelSessionVenue = activity
						.getResources()
						.getIdentifier(
								"parallel_session_venue_" + pdcode,
								"array", activity.getPackageName());
				parallelSessionTitle = activity
						.getResources()
						.getIdentifier(
								"parallel_session_title_" + pdcode,
								"array", activity.getPackageName());
				String[] parallel_Session_Code = activity.getResources()
						.getStringArray(parallelSessionCode);
				String[] parallel_Session_Venue = activity.getResources()
						.getStringArray(parallelSessionVenue);
				String[] parallel_Session_Title = activity.getResources()
						.getStringArray(parallelSessionTitle);

				// Every checked session overwrites the title and tag and appends its venue in
				// brackets to the time, so with the single flag SessionFragment leaves set, the
				// row names that session.
				for (int i = 0; i < parallel_Session_Code.length; i++) {
					isChecked = sharedPref.getBoolean(
							"code" + pdcode + (i + 1), false);
					if(isChecked)
					{
						pdtitle = parallel_Session_Title[i];
						pdtime = pdtime + " (" +parallel_Session_Venue[i] + ")";
						// The tag then names the chosen session, e.g. NEXT_M12, instead of the
						// bare code set earlier.
						imgNext.setTag("NEXT_" + pdcode + (i + 1) );
					}
				}
				Log.d("-----gettag--" , imgNext.getTag() + "");
		}
		

		textview.setText(pdtime);
		chkBshow.setText(pdtitle);
		if (list.size() == 1)
			vi.setBackgroundResource(R.drawable.default_selector);
		else if (position == 0)
			vi.setBackgroundResource(R.drawable.list_top_selector);
		else if (position == list.size() - 1)
			vi.setBackgroundResource(R.drawable.list_bottom_selector);
		else
			vi.setBackgroundResource(R.drawable.list_center_selector);

		  vi.setBackgroundResource(R.drawable.rounded_corner);

		return vi;
	}

	class ViewHolder {
		TextView no;
		TextView textview;
		CheckedTextView chkBshow;
	}

	class OnClick implements View.OnClickListener {
		int position;

		public void setPosition(int position) {
			this.position = position;
		}

		public void onClick(View v) {
		}
	}
}

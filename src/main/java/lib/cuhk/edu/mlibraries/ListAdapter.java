/*
 * Lists rows from a list of string maps, showing each row's title and time and colouring rows
 * green when a boolean saved in the "MLibrary" preferences is true for that row. The key joins
 * item_id with the one-based row number, so the same list shows different marks for different
 * item_ids. The adapter only reads these flags and never writes them.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListAdapter extends BaseAdapter {
   
    private Activity activity;
    private ArrayList<HashMap<String, String>> list;
    /**
     * Static, so the inflater set by the latest constructor call is shared by every instance.
     */
    private static LayoutInflater inflater = null;
    private Context context;
    private HashMap<String, String> map;
    private HashMap<String, String> map2;
    String[] each = null;
    String item_id ="";
    String session_id = "m11";//for default
    
	/**
	 * The int id is turned into a string for the preference key, so 3 becomes "3".
	 */
	public ListAdapter(Activity ma, ArrayList<HashMap<String, String>> mlist ,int mitem_id) {
        activity = ma;
        list = mlist;
        item_id = "" + mitem_id;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

	/**
	 * The string is stored as item_id unchanged, so the key becomes "code" + that string + row
	 * number.
	 */
	public ListAdapter(Activity ma, ArrayList<HashMap<String, String>> mlist ,String msession_id) {
        activity = ma;
        list = mlist;
        item_id = msession_id;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

    /**
     * list and inflater are not set here, so this instance can draw rows only if they are set some
     * other way.
     */
    ListAdapter(Context context) {  
        this.context = context;  
    }  
    
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself, not the row map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {  
        // For example, with item_id "3" the first row reads the key "code31".
        SharedPreferences preferences = parent.getContext().getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
        // checked state is stored per item and row as "code<item_id><row number>"
        Boolean isChecked = preferences.getBoolean("code"+item_id+(position+1),false);

             // A new row is inflated on each call; convertView is not reused.
             View vi = inflater.inflate(R.layout.mylistview1, null);  
            TextView textview = (TextView) vi.findViewById(R.id.text1);  
            CheckedTextView chkBshow = (CheckedTextView) vi.findViewById(R.id.chktext1);  
            
            // Row maps supply "programmedaytitle" for the text view and "programmedaytime" for the
            // check view.
            map = list.get(position);
            String pdtime=map.get("programmedaytime");
            String pdtitle=map.get("programmedaytitle");
            textview.setText(pdtitle);
    		chkBshow.setText(pdtime);
            chkBshow.setChecked(isChecked);
			// Checked rows get a green background on both views, unchecked rows white.
			if(isChecked)
			{
            if(isChecked)
            {
            	textview.setBackgroundColor(Color.GREEN);
            	chkBshow.setBackgroundColor(Color.GREEN);
            }
            else
            {
            	textview.setBackgroundColor(Color.WHITE);
            	chkBshow.setBackgroundColor(Color.WHITE);
            }
			}
			else
			{
            	textview.setBackgroundColor(Color.WHITE);
            	chkBshow.setBackgroundColor(Color.WHITE);
			}
            
    return vi;
}
    
    class OnClick implements View.OnClickListener {
        int position;
        public void setPosition(int position) {
            this.position = position;
        }
        public void onClick(View v) {
        }
    }

    class ViewHolder {
        CheckedTextView chkBshow;
        TextView no;
        TextView textview;
    }
}

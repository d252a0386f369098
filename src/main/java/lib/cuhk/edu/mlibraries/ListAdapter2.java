/*
 * Lists rows from string maps with alternating even and odd backgrounds, showing each row's date
 * in the first text view and its title in the second. It keeps no checked state, and its
 * constructors and fields mirror those of ListAdapter.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListAdapter2 extends BaseAdapter {
   
    private Activity activity;
    private ArrayList<HashMap<String, String>> list;
    /**
     * Static, shared by every instance and set by each Activity constructor.
     */
    private static LayoutInflater inflater = null;
    private Context context;
    private HashMap<String, String> map;
    private HashMap<String, String> map2;
    String[] each = null;
    String item_id ="";
    String session_id = "m11";//for default
    
	public ListAdapter2(Activity ma, ArrayList<HashMap<String, String>> mlist ,int mitem_id) {
        activity = ma;
        list = mlist;
        // The int id becomes a string, but getView never reads item_id.
        item_id = "" + mitem_id;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

	public ListAdapter2(Activity ma, ArrayList<HashMap<String, String>> mlist ,String msession_id) {
        activity = ma;
        list = mlist;
        item_id = msession_id;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

    /**
     * list and inflater are not set here, so this instance can draw rows only if they are set some
     * other way.
     */
    ListAdapter2(Context context) {  
        this.context = context;  
    }  
    
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position, not the row map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {  
             // Inflates a new row on every call without reusing convertView.
             View vi = inflater.inflate(R.layout.mylistview3, null);  
            TextView textview = (TextView) vi.findViewById(R.id.text1);  
            TextView chkBshow = (TextView) vi.findViewById(R.id.chktext1);  
            
            map = list.get(position);
            // "programmedate" fills the first text view and "programmetitle" the second.
            String pdtime=map.get("programmedate");
            String pdtitle=map.get("programmetitle");
            Log.d("--------------" , ""+pdtime);

            // alternate row backgrounds
            if(position % 2 == 0)
            	{
            	// Position 0 counts as even, so the first row gets the even selector.
            	vi.setBackgroundResource(R.drawable.listview_selector_even);
            	}
            else
            	{
            	vi.setBackgroundResource(R.drawable.listview_selector_odd);
            	}
            textview.setText(pdtime);
    		chkBshow.setText(pdtitle);
            
    return vi;
}
    
    class OnClick implements View.OnClickListener {
        /**
         * Stays 0 until setPosition is called; onClick only logs it.
         */
        int position;
        public void setPosition(int position) {
            this.position = position;
        }
        public void onClick(View v) {
        	Log.d("-----TAG", "click"+position);
        }
    }

    class ViewHolder {
        CheckedTextView chkBshow;
        TextView no;
        TextView textview;
    }
}

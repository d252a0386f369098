/*
 * Builds one row per entry of a day's programme list, each row showing a time, a checkable title
 * and an optional arrow icon. Rows come from maps holding "programmedaytime" and
 * "programmedaytitle", and each row's checked state is read from the private "MLibrary"
 * preferences under a key made from the day number and the one-based row number.
 * ProgrammeDetailFragment writes that same key when a row is tapped, so a row that is drawn again
 * shows the last stored state.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class NextListAdapter extends BaseAdapter{
	
	   private Activity activity;
	   private ArrayList<HashMap<String, String>> list;

	    /**
	     * Static, so every instance uses the inflater from whichever adapter was constructed last.
	     */
	    private static LayoutInflater inflater=null;
	    private HashMap<String, String> map;
	    private HashMap<String, String> map2;
	    private Context context;
        String[] each = null;
    	int item_id=0;
    	 
	   public NextListAdapter(Activity ma,ArrayList<HashMap<String, String>> mlist,int mitem_id 
	            ) {
			activity = ma;
		    list= mlist;
		    item_id = mitem_id;
	        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        
	    }
	   
	   NextListAdapter (Context context) {
            this.context = context;
	    }
	   

	    @Override
	    public int getCount() {
	        return list.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        // Returns the boxed position rather than the row's map, so row data has to be taken
	        // from the list directly.
	        return position;
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	    
	    
	    static class ViewHolder {
	        TextView no;
	        TextView textview;
	        CheckedTextView chkBshow;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	    	Boolean isChecked=false;
	    	
	    	// checked state is stored per day and row, e.g. "code" + item_id + row number
	    	SharedPreferences settings = parent.getContext().getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
            // String concatenation runs left to right, so item_id 2 at position 0 gives "code2"
            // and then "code21"; a key that was never stored reads as unchecked.
            isChecked = settings.getBoolean("code"+item_id+(position+1), false);
          
	       // A new row is inflated on each call and convertView is ignored, so every row's texts,
	       // icon and colours are set fresh below.
	       View vi = inflater.inflate(R.layout.mylistview2, null);
         
	       TextView textview = (TextView)vi.findViewById(R.id.text1); 
	       ImageView imgNext = (ImageView)vi.findViewById(R.id.imgNext); 
           CheckedTextView chkBshow = (CheckedTextView)vi.findViewById(R.id.chktext1);
	    	  
	    	  map = list.get(position);
        	String pdtime = map.get("programmedaytime");
        	String pdtitle = map.get("programmedaytitle");
    	  
        	// rows whose time starts with "S" or "M" lead to a session page and show no check mark
        	if (pdtime.indexOf("S")==0){
    	       chkBshow.setCheckMarkDrawable(0);
    	       imgNext.setImageResource(R.drawable.next3); 
    			 imgNext.setTag("NEXT_S");
    		 // Drops the marker letter: "S09:30" splits into "" and "09:30", and index 1 is shown.
    		 pdtime = pdtime.split("S")[1];
		    }else if (pdtime.indexOf("M")==0){
			       chkBshow.setCheckMarkDrawable(0);
		    	   imgNext.setImageResource(R.drawable.next3); 
				   imgNext.setTag("NEXT_M");
				   pdtime = pdtime.split("M")[1];
		    }else {
    		       // Plain rows keep the layout's check mark drawable and show no arrow.
    		       imgNext.setImageDrawable(null);
		    	   
		    }
        	
        	
        	textview.setText(pdtime);
        	
        	chkBshow.setText(pdtitle);
        	// Marker rows also get their stored state, so their background can still turn green
        	// without a visible check mark.
        	chkBshow.setChecked(isChecked);
            if(isChecked){
        		// Green marks a checked row and white an unchecked one; the
        		// fragment's click handler uses the same two colours.
        		textview.setBackgroundColor (Color.GREEN);
        		chkBshow.setBackgroundColor (Color.GREEN);
        		imgNext.setBackgroundColor (Color.GREEN);
            }else{
            	textview.setBackgroundColor (Color.WHITE);
        		chkBshow.setBackgroundColor (Color.WHITE);
        		imgNext.setBackgroundColor (Color.WHITE);
            }  
            vi.setBackgroundResource(R.drawable.rounded_corner);
	       
	       return vi;
	    }

	    
	    public void update(int item) {
	       
	        }	    
	    class OnClick implements View.OnClickListener {
	    	int position;
	    	public void setPosition(int pos) {
	    		position = pos;
	    	}
	    	@Override
	    	public void onClick(View v) {
				
	    	}
	    }
}

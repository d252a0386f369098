/*
 * Supplies list rows that each show a time line and a checkable title taken from a list of maps,
 * with the check mark and a green or white background restored from the "MLibrary" preferences.
 * The three-argument constructor must be the one used, because it alone sets the list, the id used
 * in the preference keys and the shared static inflater, and getCount and getView read all three.
 * Each getView call inflates a new row and reads the flag stored under "code" + item_id +
 * (position + 1).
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

public class RadioListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> list;
	private static LayoutInflater inflater = null;
	private HashMap<String, String> map;
	private HashMap<String, String> map2;
	private Context context;

	String[] each = null;
	/**
	 * Middle part of every preference key; with item_id 3 the first row reads "code31".
	 */
	int item_id = 0;

	public RadioListAdapter(Activity ma,
			ArrayList<HashMap<String, String>> mlist, int mitem_id) {
		activity = ma;
		list = mlist;
		item_id = mitem_id;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	RadioListAdapter(Context context) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		Boolean isChecked = false;
		SharedPreferences sharedPref = parent.getContext()
				.getSharedPreferences("MLibrary", Context.MODE_PRIVATE);
		// Rows are counted from one in the key, so position 0 maps to suffix 1, the same one-based
		// suffix SessionFragment writes.
		isChecked = sharedPref.getBoolean("code" + item_id + (position + 1),
				false);

		View vi = inflater.inflate(R.layout.mylistview1, null);
		TextView textview = (TextView) vi.findViewById(R.id.text1);
		CheckedTextView chkBshow = (CheckedTextView) vi
				.findViewById(R.id.chktext1);

		map = list.get(position);

		String pdtime = map.get("programmedaytime");
		String pdtitle = map.get("programmedaytitle");

		textview.setText(pdtime);
		chkBshow.setText(pdtitle);
		chkBshow.setChecked(isChecked);

		// A checked row gets green on both views. Every other row is reset to
		// white.
		if (isChecked) {
			textview.setBackgroundColor(Color.GREEN);
			chkBshow.setBackgroundColor(Color.GREEN);
		} else {
			textview.setBackgroundColor(Color.WHITE);
			chkBshow.setBackgroundColor(Color.WHITE);
		}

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

/*
 * Extends SimpleAdapter so each row also carries a checked state, stored in the row's own map
 * under KEY_ROW_SEL_CHECKBOX. getView adds a false entry the first time a row is shown and copies
 * the stored value onto the row's CheckedTextView. onClick toggles that view, writes the new value
 * back into the map found through the view's position tag, and then tells the optional listener.
 * The query methods and clearCheckedRows read or reset these map entries, so rows never displayed
 * have no entry and count as unchecked.
 */
package lib.cuhk.edu.mlibraries;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckableSimpleAdapter extends SimpleAdapter implements View.OnClickListener  {
	
	/**
	 * View id of the CheckedTextView inside each row layout; getView looks it up in every row.
	 */
	private final int rowSelCheckBoxResource;
	/**
	 * Kept to reach row maps by index; getView, onClick and clearCheckedRows put values into them,
	 * so the maps must accept writes.
	 */
	private final List<? extends Map<String, ?>> data;
	public static final String KEY_ROW_SEL_CHECKBOX = "_rowSelectCbox";
	private static final String LOG_TAG = CheckableSimpleAdapter.class.getSimpleName();
	private OnCheckedStateChangeListener onCheckedStateChangeListener = null;
	
	public CheckableSimpleAdapter(Context context,		
									List<? extends Map<String, ?>> data,		
									int resource,									
									String[] from,									
									int[] to,				
									int rowSelCheckBoxResource) {		
				super(context, data, resource, from, to);
				this.rowSelCheckBoxResource = rowSelCheckBoxResource;
				this.data = data;
	}

	/**
	 * Only rows that already hold the key are reset; the refresh then makes visible boxes show the
	 * cleared state.
	 */
	public void clearCheckedRows() {
		final int rowCount = getCount();
		for(int i = 0;i<rowCount;i++) {
			
			@SuppressWarnings("unchecked")
			Map<String, Object> o = (Map<String, Object>) data.get(i);
			if(o.containsKey(KEY_ROW_SEL_CHECKBOX)) {				
				o.put(KEY_ROW_SEL_CHECKBOX, Boolean.FALSE);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Stops at the first row whose stored value is true; rows without the key are skipped.
	 */
	public boolean hasCheckedData() {
		final int rowCount = getCount();
		for(int i = 0;i<rowCount;i++) {
			final Map<String, ?> o = data.get(i);
			if(o.containsKey(KEY_ROW_SEL_CHECKBOX)) {				
				boolean val = (Boolean) o.get(KEY_ROW_SEL_CHECKBOX);
				if(val) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * A row is returned when its value differs from invertSelection. With values true and false
	 * plus one row never shown, false returns the first row and true returns the second; the
	 * unshown row is in neither result.
	 */
	public List<Map<String, ?>> getCheckedData(boolean invertSelection) {
		final int rowCount = getCount();
		List<Map<String, ?>> result = new ArrayList<Map<String, ?>>(rowCount);
		for(int i = 0;i<rowCount;i++) {
			final Map<String, ?> o = data.get(i);
			if(o.containsKey(KEY_ROW_SEL_CHECKBOX)) {				
				boolean val = (Boolean) o.get(KEY_ROW_SEL_CHECKBOX);
				if(val != invertSelection) {
					result.add(o);
				}
			}
		}
		return result;
	}
	
	public SparseBooleanArray getCheckedStates() {
		final int rowCount = getCount();
		SparseBooleanArray result = new SparseBooleanArray();
		for(int i = 0;i<rowCount;i++) {
			final Map<String, ?> o = data.get(i);
			// Every position gets an entry, and rows lacking the key are recorded as false.
			result.append(i, o.containsKey(KEY_ROW_SEL_CHECKBOX)?(Boolean) o.get(KEY_ROW_SEL_CHECKBOX):false);
		}
		return result;
	}
	
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isNew = false;
		if(convertView == null) {
			isNew = true;
		}
		View v = super.getView(position, convertView, parent);
		final CheckedTextView cb = (CheckedTextView ) v.findViewById(rowSelCheckBoxResource);
		// The tag is refreshed on every call because a recycled view may now show another
		// position; onClick reads it to find the row.
		cb.setTag(position);
		// Only a newly inflated view needs the listener; a recycled one already has it.
		if(isNew) {
			cb.setOnClickListener(this);
		}
		Map<String, Object> o = (Map<String, Object>) getItem(position);
		if(!o.containsKey(KEY_ROW_SEL_CHECKBOX)) {
			o.put(KEY_ROW_SEL_CHECKBOX, Boolean.FALSE);
		}
		boolean bVal = (Boolean) o.get(KEY_ROW_SEL_CHECKBOX);
		if(cb.isChecked()!=bVal) {
			cb.setChecked(bVal);			
		}
			
		return v;
	}

	@Override
	public void onClick(View v) {
		// Clicks from views that are not a CheckedTextView are ignored. A CheckedTextView does
		// not toggle itself, so the click toggles it here.
		if(v instanceof CheckedTextView) {
			CheckedTextView cb = (CheckedTextView) v;
			cb.toggle();
			final Object tag = cb.getTag();
			if(tag!=null && tag instanceof Integer){
				final int pos = (Integer) cb.getTag();
				
				@SuppressWarnings("unchecked")
				Map<String, Object> o =  (Map<String, Object>) data.get(pos);
				final boolean cbIsChecked = cb.isChecked();
				o.put(KEY_ROW_SEL_CHECKBOX, cbIsChecked);
				if(onCheckedStateChangeListener!=null) {
					onCheckedStateChangeListener.onCheckableStateChange(pos, cbIsChecked);
				}
			}else {
				Log.e(LOG_TAG, "CheckBox tag for data position is invalid!");
			}			
			
		}
	}
	
	public void setOnCheckedStateChangeListener(OnCheckedStateChangeListener listener){
		this.onCheckedStateChangeListener = listener;
	}
	
	public interface OnCheckedStateChangeListener{
		void onCheckableStateChange(final int position, final boolean checked);
	}

}

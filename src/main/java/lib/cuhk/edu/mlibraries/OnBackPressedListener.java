/*
 * Declares a single no-argument callback for handling the back key.
 */
package lib.cuhk.edu.mlibraries;

public interface OnBackPressedListener {
	public void onBackPressed();
}

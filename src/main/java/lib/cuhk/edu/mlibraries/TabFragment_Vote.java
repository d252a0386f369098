/*
 * Shows the conference poll page in an in-app WebView with JavaScript turned on.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The conference poll, a web page shown in the app. Its links open in the same view.
 */
public class TabFragment_Vote extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final String linkPoll = "https://www.lib.cuhk.edu.hk/en/conference/poll";

		View voteLayout = inflater.inflate(R.layout.tab_vote_layout, container, false);
		WebView web = (WebView) voteLayout.findViewById(R.id.webview1);
		web.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes followed links load in this WebView instead of being sent to
		// another app.
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(linkPoll);
		return voteLayout;
	}
}

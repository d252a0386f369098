/*
 * Shows one news item, putting its title and publication date in text views and its HTML body in a
 * WebView. All three are read from the fragment's arguments under the keys TITLE, PUBDATE and
 * HTMLCODE.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class NewsDetailFragment extends Fragment {
	private LinearLayout messageLayout;
	  public static final String ITEM_ID = "item_id";
	  public static final String PUBDATE = "pubdate";
	  public static final String TITLE = "title";
	  public static final String HTMLCODE = "htmlcode";
	  /**
	   * Static, so these values are shared by all instances and outlive any one fragment.
	   */
	  public static String txtPubDate = null;
	  public static String txtTitle = null;
	  public static String txtHTML = null;

	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);

	    //get fragment argument
	    Bundle args = getArguments();

	    // Without arguments a toast is shown, and the static fields keep whatever an earlier
	    // instance stored, or null before any.
	    if(args==null)
	    {
	      Toast.makeText(getActivity(), "arguments is null ",Toast.LENGTH_LONG).show();
	    } 
	    else 
	    {
	    	txtTitle = args.getString(TITLE);
	    	txtHTML = args.getString(HTMLCODE);
	    	txtPubDate = args.getString(PUBDATE);
	    }
	 
	    messageLayout = (LinearLayout) inflater.inflate(R.layout.news_detail_layout, container, false);
	    TextView textTitle = (TextView) messageLayout.findViewById(R.id.tvTitle);
	    TextView textPubDate = (TextView) messageLayout.findViewById(R.id.tvPubDate);
	    WebView web = (WebView) messageLayout.findViewById(R.id.webView1);
	    textTitle.setText(txtTitle);
	    textPubDate.setText(txtPubDate);
        // With no base URL the page loads as about:blank, so relative links in the HTML have
        // nothing to resolve against.
        web.loadDataWithBaseURL(null,txtHTML,"text/html","utf-8",null);
        web.setBackgroundResource(R.drawable.style_13);
        web.setBackgroundColor(Color.TRANSPARENT);
	    return messageLayout;
	  }

}

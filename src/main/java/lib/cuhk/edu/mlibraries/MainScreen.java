package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

/**
 * Hosts five tabs, each showing one fragment in R.id.content. It also takes session-check and
 * go-to-session callbacks from child fragments.
 */
public class MainScreen extends Activity implements View.OnClickListener , SessionFragment.onSessionCheckedListener,OnBackPressedListener,TabDetailFragment_MyProg.gotoSessionListener{
	 /**
	  * When set, Back is handed to this listener instead of the default handling.
	  */
	 protected  OnBackPressedListener onBackPressedListener;
    /**
     * programme page tab.
     */
	private View tab1_Layout;
	private View div1_Layout;
    /**
     * my programme page tab.
     */
    private View tab2_Layout;
    private View div2_Layout;
	/**
     * twitter page tab.
     */
    private View tab3_Layout;
    private View div3_Layout;

    /**
     * vote page tab.
     */
    private View tab4_Layout;
    private View div4_Layout;
    /**
     * about us page tab.
     */
    private View tab5_Layout;
    private View div5_Layout;
    /**
	 * manages all of the fragments.
	 */
    private FragmentManager fragmentManager;

    /**
     * programe page image.
	 */
    private ImageView tabImage1;
	/**
     * my programe page image.
	 */
    private ImageView tabImage2;
    /**
     * twitter page image.
	 */
    private ImageView tabImage3;
    /**
     * vote page image.
	 */
    private ImageView tabImage4;
    /**
     * about us page image.
	 */
    private ImageView tabImage5;

    /**
	 * programme page fragment.
     * save the session list
	 */
    private TabFragment_Programme tabFragment1;

    /**
     * my programme page fragment.
     * save the my session list
     */
	private TabFragment_MyProg tabFragment2;

    /**
     * Twitter page fragment.
     * save the tweet info
     */
	private TabFragment_Twitter tabFragment3;

    /**
     * vote page fragment.
     * save the vote info
     */
	private TabFragment_Vote tabFragment4;

    List<android.R.string> list;
	List<Boolean> listShow;
	ListView listview;
	Fragment cf ;
	FragmentManager fm;
	FragmentTransaction ft;
	private int tab1selected =0;
	private int tab2selected =0;
	private int tab3selected =0;
	private int tab4selected =0;
	private int tab5selected =0;
	/**
	 * Holds one flag per tab index from 0 to 4. checktabselected sets at most one flag to 1, and
	 * hideFragments removes every fragment whose flag is 0.
	 */
	private int [] tabselected = new int[5];
	/**
     * about us fragment.
     * save the info of About us
     */
	private TabFragment_More tabFragment5;
	public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
		this.onBackPressedListener = onBackPressedListener;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        initViews();
        // Must be assigned before setTabSelection, which begins a transaction on it.
        fragmentManager = getFragmentManager();
        // After a recreation the manager has restored the tab fragments, so the fields point at
        // them again.
        tabFragment1 = (TabFragment_Programme) fragmentManager.findFragmentByTag("tabFragment1");
        tabFragment2 = (TabFragment_MyProg) fragmentManager.findFragmentByTag("tabFragment2");
        tabFragment3 = (TabFragment_Twitter) fragmentManager.findFragmentByTag("tabFragment3");
        tabFragment4 = (TabFragment_Vote) fragmentManager.findFragmentByTag("tabFragment4");
        tabFragment5 = (TabFragment_More) fragmentManager.findFragmentByTag("tabFragment5");
        //set first tab as programme
        setTabSelection(0);

    }

	/**
     * Initial the component
	 */
    private void initViews() {
        tab1_Layout = findViewById(R.id.tab1_layout);
        tab2_Layout = findViewById(R.id.tab2_layout);
        tab3_Layout = findViewById(R.id.tab3_layout);
        tab4_Layout = findViewById(R.id.tab4_layout);
        tab5_Layout = findViewById(R.id.tab5_layout);
        div1_Layout = findViewById(R.id.div1_layout);
        div2_Layout = findViewById(R.id.div2_layout);
        div3_Layout = findViewById(R.id.div3_layout);
        div4_Layout = findViewById(R.id.div4_layout);
        div5_Layout = findViewById(R.id.div5_layout);
        tabImage1 = (ImageView) findViewById(R.id.tab1_image);
        tabImage2 = (ImageView) findViewById(R.id.tab2_image);
        tabImage3 = (ImageView) findViewById(R.id.tab3_image);
        tabImage4 = (ImageView) findViewById(R.id.tab4_image);
        tabImage5 = (ImageView) findViewById(R.id.tab5_image);
        tab1_Layout.setOnClickListener(this);
        tab2_Layout.setOnClickListener(this);
        tab3_Layout.setOnClickListener(this);
        tab4_Layout.setOnClickListener(this);
        tab5_Layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1_layout:
                // when click 'Programme' tab, show the fragment.
            	setTabSelection(0);
                break;
            case R.id.tab2_layout:
                // when click 'My Programme' tab, show the fragment.
            	setTabSelection(1);
                break;
            case R.id.tab3_layout:
                // when click 'Twitter' tab, show the fragment.
            	setTabSelection(2);
                break;
            case R.id.tab4_layout:
                // when click 'Vote' tab, show the fragment.
            	setTabSelection(3);
                break;
            case R.id.tab5_layout:
                // when click 'More' tab, show the fragment
            	setTabSelection(4);
            	break;
            default:
                break;
        }
    }
    /**
     * Expects an index from 0 to 4. Any other value clears every flag, so all tab fragments are
     * removed and none is shown.
     */
    private void setTabSelection(int index) {
        // Initial the tab flag
    	if(index ==0 && tabImage1.getTag()=="prog_select")
    	{
    		tab1selected=1;
    	}
    	else
    	{
    		tab1selected=0;
    	}
    	if(index==1 && tabImage2.getTag()=="myprog_select")
    	{
    		tab2selected=1;
    	}
    	else
    	{
    		tab2selected=0;
    	}
        // Clear previous selected state.
        clearSelection();
        // Begin a transaction on the fragmentManager.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Must run before hideFragments, which reads the flags it sets.
        checktabselected(index);
        // Remove all unselected fragments.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // When click 'Programme' tab
                // Change Color
                div1_Layout.setBackgroundColor(getResources().getColor(R.color.font_selected));
                tabImage1.setTag("prog_select");
                // Check if tabFragment1 is already added,if no then add
                if (getFragmentManager().findFragmentByTag("tabFragment1") == null) {
                    tabFragment1 = new TabFragment_Programme();
                    transaction.add(R.id.content, tabFragment1,"tabFragment1");
                } else {
                    // Otherwise show that fragment.
                    transaction.replace(R.id.content, tabFragment1,"tabFragment1");
                    transaction.show(tabFragment1);
                }
                break;
            case 1:
                // When click 'My Programme' tab
                // Change color
                div2_Layout.setBackgroundColor(getResources().getColor(R.color.font_selected));
                tabImage2.setTag("myprog_select");
                // Check if tabFragment2 is already added,if no then add
                if (getFragmentManager().findFragmentByTag("tabFragment2") == null) {
                    tabFragment2 = new TabFragment_MyProg();
                    transaction.add(R.id.content, tabFragment2, "tabFragment2");
                } else {
                    // Otherwise show that fragment.
                    transaction.replace(R.id.content, tabFragment2, "tabFragment2");
                    transaction.show(tabFragment2);
                }
                break;
            case 2:
                // When click 'TWITTER' tab
                // Change color
                div3_Layout.setBackgroundColor(getResources().getColor(R.color.font_selected));
                // Check if tabFragment3 is non empty,if no then add
                if (tabFragment3 == null) {
                    tabFragment3 = new TabFragment_Twitter();
                    transaction.add(R.id.content, tabFragment3,"tabFragment3");
                } else {
                    // Otherwise show that fragment.
                    transaction.replace(R.id.content, tabFragment3,"tabFragment3");
                    transaction.show(tabFragment3);
                }
                break;
            case 3:
                // When click 'Vote' tab
                // Change color.
                div4_Layout.setBackgroundColor(getResources().getColor(R.color.font_selected));
                 // When the flag is 1, the vote fragment is shown without being added or replaced.
                 if(tab4selected==1)
                 {
                 transaction.show(tabFragment4);
                 }
               	
                else
                	{
                	  if (tabFragment4 == null) {
          			    // If tabFragment4 is empty, then instantiate tabFragment4 and take it as contentFragment.
          			    tabFragment4 = new TabFragment_Vote();
                          transaction.add(R.id.content, tabFragment4,"tabFragment4");
          		  }
                	  else
                		  {
                		  Log.d("----dddd", "ddd");
               // Otherwise show that fragment.
                		  transaction.replace(R.id.content, tabFragment4,"tabFragment4");
                		  transaction.show(tabFragment4);
                		  }
                 }
                break;
            case 4:
                // when click 'More' tab
			    // Change color
                div5_Layout.setBackgroundColor(getResources().getColor(R.color.font_selected));
	       		  if (tabFragment5 == null) {
			    // If tabFragment5 is empty, then instantiate tabFragment5 and take it as contentFragment.
	       			  tabFragment5 = new TabFragment_More();
	       			  transaction.add(R.id.content, tabFragment5,"tabFragment5");
	       		  } else {
			    // Otherwise show that fragment.
	       			transaction.replace(R.id.content, tabFragment5,"tabFragment5");
	       			  transaction.show(tabFragment5);
	       		  }
                break;
            default:
                break;
        }
        // The lookup is by tag rather than by field, so any fragment added under "tabFragment4"
        // goes, even one that is not tabFragment4.
        Fragment fragmentvote = getFragmentManager().findFragmentByTag("tabFragment4");//remove the vote fragment when another tab is selected
            if(tabselected[3] == 0 && fragmentvote != null)
            {
                transaction.remove(fragmentvote);
            }
        // All the removes, adds and shows above are applied together in this single commit.
        transaction.commit();
    }

	/**
     * reset image
	 */
    private void clearSelection() {
        div1_Layout.setBackgroundColor(Color.WHITE);
        div2_Layout.setBackgroundColor(Color.WHITE);
        div3_Layout.setBackgroundColor(Color.WHITE);
        div4_Layout.setBackgroundColor(Color.WHITE);
        div5_Layout.setBackgroundColor(Color.WHITE);
        tabImage1.setImageResource(R.drawable.icon_13);
        tabImage2.setImageResource(R.drawable.icon_09);
        tabImage3.setImageResource(R.drawable.icon_twitter);
        // Only tabImage3's tag is reset here. The tags of tabImage1 and tabImage2 keep whatever
        // was set on selection.
        tabImage3.setTag("prog_unselect");
        tabImage4.setImageResource(R.drawable.vote_icon);
        tabImage5.setImageResource(R.drawable.icon_12);
    }
    /**
     * remove all fragments of unselected tabs
	 */
    private void hideFragments(FragmentTransaction transaction) {
    	for(int i=0;i<5;i++)
    	{
    		Log.d("-------tabselectid" + i +"--", tabselected[i] +"");
    	}
    	Log.d("-------tabselectid --", "========================");
    	
	    // Fragments never created are skipped. Removed fragments stay in their fields, so a later
	    // replace and show can reuse the same instance.
	    if (tabFragment1 != null) 
	    	{
	    	if(tabselected[0]==0 )
	    		{
	    		transaction.remove(tabFragment1);
	    		}
	    	}
	    if (tabFragment2 != null) 
	    	{
	    	if( tabselected[1]==0)
	    		{
	    		transaction.remove(tabFragment2);
	    		}
	    	}
	    if (tabFragment3 != null) 
	    	{
	    	if( tabselected[2]==0)
	    		{
	    		transaction.remove(tabFragment3);
	    		}
	    	}
	    if (tabFragment4 != null) 
    	{
    	if( tabselected[3]==0)
    		{
    		transaction.remove(tabFragment4);
    		}

	}
	    if (tabFragment5 != null) 
    	{
    	if( tabselected[4]==0)
    		{
    		transaction.remove(tabFragment5);
    		}
    	}
    }
    /**
     * A tabno outside 0 to 4 leaves every flag at 0.
     */
    private void checktabselected(int tabno)
    {
    	for(int i=0; i< 5 ;i++)
    	{
    		tabselected[i]=0;
    		if(i==tabno)
    		{
    			tabselected[i]=1;
    		}
    	}
    }

    @Override
    public void onBackPressed() {
    	// The map fragment is removed in its own commit, and Back still goes on to the listener or
    	// the default handling.
    	Fragment fragmentmap = getFragmentManager().findFragmentByTag("tabFragmentCUMap");
    	FragmentTransaction	transaction = fragmentManager.beginTransaction();
    	
    	if(fragmentmap!=null)
    		{
    		transaction.remove(fragmentmap);
   			transaction.commit();
  			}
       	if(onBackPressedListener!=null){
			onBackPressedListener.onBackPressed();
		}else{
			super.onBackPressed();
		}
    }

	@Override
	public void onSessionChecked(int index) {
	    Fragment tabdetailfragment_programme = getFragmentManager().findFragmentByTag("TabDetailFragment_Programme");
		FragmentTransaction	transaction = this.fragmentManager.beginTransaction();
	    // The detail view is rebuilt only when one already exists. If none is found, nothing is
	    // added.
	    if(tabdetailfragment_programme!=null)
	    	{
	    	// This removal is committed separately and is not put on the back stack.
	    	transaction.remove(tabdetailfragment_programme);
	    	transaction.commit();
  			Bundle arguments = new Bundle();
  			// For example, index 5 opens the detail with item_id 5.
  			arguments.putInt("item_id", index);
  			TabDetailFragment_Programme fragment = new TabDetailFragment_Programme();
  			fragment.setArguments(arguments);
      	    FragmentTransaction transaction2 = fragmentManager.beginTransaction();
      	    transaction2.add(R.id.content3, fragment,"TabDetailFragment_Programme");
      	    // On the back stack, so Back removes the new detail fragment.
      	    transaction2.addToBackStack(null);
      	    transaction2.commit();
	    	}
	}

	@Override
	public void gotoSession(int index) {
		// The index is used directly as a tab index from 0 to 4.
		setTabSelection(index);
	}


}

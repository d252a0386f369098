/*
 * Shows the splash layout, waits about one second on a background thread, then starts the activity
 * for the CLEARSCREEN action and closes itself.
 */
package lib.cuhk.edu.mlibraries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        
        // show the splash screen for about one second, then open the next screen
        Thread logoTimer = new Thread()
		{
			public void run()
			{
				try
				{
					int logoTimer = 0;
					// Ten sleeps of 100 ms, counting from 0 up to 1000, make the wait.
					while(logoTimer < 1000)
					{
						sleep(100);
						logoTimer = logoTimer +100;
					}
					startActivity(new Intent("lib.cuhk.edu.mlibrary.CLEARSCREEN"));
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
				finally
				{
					// finish runs in finally, so the splash closes even when an interruption skips
					// starting the next screen.
					finish();
				}
			}
		};
		logoTimer.start();
    }

}

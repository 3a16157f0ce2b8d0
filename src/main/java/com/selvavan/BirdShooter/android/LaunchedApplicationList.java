/*
 * Shows the app list from the local SQLite cache when it has rows, and otherwise starts
 * GetAllApplicationsService to fetch it. onCreate hides the title bar, sets the layout and asks
 * LaunchedApplicationsBroker for cached entries. It then either attaches
 * LauchedApplicationListAdapter or hands this activity to the service.
 */
package com.selvavan.BirdShooter.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.selvavan.BirdShooter.adapter.LauchedApplicationListAdapter;
import com.selvavan.BirdShooter.broker.LaunchedApplicationsBroker;
import com.selvavan.BirdShooter.services.ApplicationInformation;
import com.selvavan.BirdShooter.services.GetAllApplicationsService;
import com.selvavan.birdshoot.R;

import java.util.List;

public class LaunchedApplicationList extends Activity {
	
	private ListView launchedAppListView;
	List<ApplicationInformation> launchedAppDtls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lauchedapplist);
		
		launchedAppListView = findViewById(R.id.appListView);
		
		LaunchedApplicationsBroker launchedAppBroker = new LaunchedApplicationsBroker(this);
		
		launchedAppDtls = launchedAppBroker.getAllAppInfo();

		// getAllAppInfo yields null both for an empty table and for a failed read, so either case
		// triggers a fresh fetch and leaves the list without an adapter here.
		if(launchedAppDtls!=null)
		{
			System.out.println("in LaunchedApplicationList oncreate....................");
			launchedAppListView.setAdapter(new LauchedApplicationListAdapter(LaunchedApplicationList.this,launchedAppDtls));
	        
		}
		
		else
		{
			GetAllApplicationsService appService = new GetAllApplicationsService(LaunchedApplicationList.this);
			
			appService.execute("start");
		}
		
	}

	public ListView getLaunchedAppListView() {
		return launchedAppListView;
	}

	public void setLaunchedAppListView(ListView launchedAppListView) {
		this.launchedAppListView = launchedAppListView;
	}
}

package com.selvavan.BirdShooter.services;

import android.os.AsyncTask;

import com.selvavan.BirdShooter.adapter.LauchedApplicationListAdapter;
import com.selvavan.BirdShooter.android.LaunchedApplicationList;
import com.selvavan.BirdShooter.broker.LaunchedApplicationsBroker;

/**
 * Fetches the applications from the apps server in the background (the broker also stores them in
 * the local database), then lists them on the activity.
 */
public class GetAllApplicationsService extends AsyncTask<String, Void, AllApplicationsList> {

	LaunchedApplicationList activity;

	public GetAllApplicationsService(LaunchedApplicationList activity) {
		this.activity = activity;
	}

	@Override
	protected AllApplicationsList doInBackground(String... params) {
		return new LaunchedApplicationsBroker(activity).getAllApplicationData();
	}

	@Override
	protected void onPostExecute(AllApplicationsList result) {
		if (result != null && result.getAppLst() != null) {
			activity.getLaunchedAppListView().setAdapter(
					new LauchedApplicationListAdapter(activity, result.getAppLst()));
		}
	}
}

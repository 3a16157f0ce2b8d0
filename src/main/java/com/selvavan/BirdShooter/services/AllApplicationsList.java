package com.selvavan.BirdShooter.services;

import java.util.List;

/**
 * The applications that the apps server lists.
 */
public class AllApplicationsList {

	private List<ApplicationInformation> appLst;

	public List<ApplicationInformation> getAppLst() {
		return appLst;
	}

	public void setAppLst(List<ApplicationInformation> appLst) {
		this.appLst = appLst;
	}
}

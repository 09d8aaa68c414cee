/*
 * Platform services the game calls: ads, app wall, URLs, confirmation dialog, package name and
 * calibration.
 */
package com.milera.bmx;

public interface Communicator {
	public void showInterstitial();
	public void destroyAds();
	public void resumeAds();
	public void showAppWall();
	public void openURL(String s);
	public void showAds(boolean show);
	public void confirm(ConfirmInterface callback);	
	public String getPackage();
	public void calibration();
}

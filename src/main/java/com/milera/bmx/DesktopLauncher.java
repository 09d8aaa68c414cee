package com.milera.bmx;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start, and the desktop's Communicator. The ad and app-wall services are not rebuilt:
 * this is their stand-in, and it only logs each call.
 */
public class DesktopLauncher implements Communicator {
	
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "BMX";
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new Game(new DesktopLauncher()), config);
	}
	
	public void showInterstitial() {
		Gdx.app.log("Ads", "showInterstitial");
	}
	public void destroyAds() {
		Gdx.app.log("Ads", "destroyAds");
	}
	public void resumeAds() {
		Gdx.app.log("Ads", "resumeAds");
	}
	public void showAppWall() {
		Gdx.app.log("Ads", "showAppWall");
	}
	public void showAds(boolean show) {
		Gdx.app.log("Ads", "showAds " + show);
	}
	public void openURL(String s) {
		Gdx.app.log("URL", s);
		Gdx.net.openURI(s);
	}
	
	/**
	 * Asks in a Swing dialog, so the game keeps rendering, and answers on the game's thread;
	 * closing the dialog answers later.
	 */
	public void confirm(final ConfirmInterface callback) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				String[] options = {"Download", "No", "Later"};
				final int answer = JOptionPane.showOptionDialog(null, "Download our other game?", "BMX",
						JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						if (answer == 0) {
							callback.download();
						} else if (answer == 1) {
							callback.no();
						} else {
							callback.later();
						}
					}
				});
			}
		});
	}
	
	/** The desktop promotes no package; Game falls back to its own key. */
	public String getPackage() {
		return null;
	}
	
	public void calibration() {
		Gdx.app.log("Settings", "tilt calibrated");
	}
}

/*
 * Runs the game loop as a state machine: loading, then menu, then running, and back to the menu.
 * Each frame clears to the sky color, counts down three timers on clamped frame time, then updates
 * and draws the active screen. The AssetLoader, SpriteBatch and Preferences are created once and
 * shared by both renderers. The delay timer spaces out screen switches. The prompt timer shows a
 * one-time confirmation dialog whose answer is stored in preferences.
 */
package com.milera.bmx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

/**
 * The Communicator methods implemented here do nothing and getPackage returns null. Game's own
 * calls go to the communicator passed to the constructor.
 */
public class Game implements ApplicationListener, Communicator {
	
	protected static final boolean GOOGLE_PLAY = true;
	
	/**
	 * RGB in the 0..1 range used by glClearColor.
	 */
	protected static final float[] SKY_COLOR = {0.509803f, 0.831372f, 0.898039f};
	
	protected static final int STATE_LOADING = 0;
	protected static final int STATE_MENU = 1;
	protected static final int STATE_HIGHSCORE = 2;
	protected static final int STATE_RUNNING = 3;
	
	Random gen = new Random();
	/**
	 * Set to 0.2 s on each screen switch; the menu can start play only once it drops below zero.
	 */
	private float delay;
	private String packageName;
	/**
	 * Seconds before the confirmation prompt; because it only counts down while non-negative, the
	 * prompt is checked just once per run.
	 */
	private float promptTimer = 1.5f;
	
	// State of the game
	int state = STATE_LOADING;
	
	AssetLoader assets;
	Preferences prefs;
	SpriteBatch batch;
	RenderGame rendergame;
	RenderMenu rendermenu;
	private Communicator communicator;
	
	Game(Communicator communicator) {
		this.communicator = communicator;
	}
	
	/**
	 * Initialize variables
	 */
	@Override
	public void create() {
		batch = new SpriteBatch();		
		assets = new AssetLoader();
		prefs = Gdx.app.getPreferences("bmx");
		
		// RenderGame is built first so RenderMenu can receive it; the menu field then links it
		// back to RenderMenu.
		rendergame = new RenderGame(assets, batch, prefs, communicator);
		rendermenu = new RenderMenu(assets, batch, communicator, rendergame, prefs);
		rendergame.menu = rendermenu;
        
        // Catching these keys makes them reach the game's input instead of the system's default
        // handling.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
	}
	
	/**
	 * Dispose of assets
	 */
	@Override
	public void dispose() {
		// Menu data is saved before the shared batch and assets are disposed.
		rendermenu.saveData();
		batch.dispose();   
		assets.dispose();
	}
	
	/**
	 * Render the current state
	 */
	@Override
	public void render() {
		// Caps each step at 0.04 s, so a 0.5 s stall advances timers and the game by only 0.04.
		float delta = Math.min(0.04f, Gdx.graphics.getDeltaTime());
		
		// Clear the screen to the sky color
		if (Gdx.graphics.isGL20Available()) {
			Gdx.graphics.getGL20().glClearColor(SKY_COLOR[0], SKY_COLOR[1], SKY_COLOR[2], 1);		
			Gdx.graphics.getGL20().glClear(GL10.GL_COLOR_BUFFER_BIT);
		} else if (Gdx.graphics.isGL11Available()) {
			Gdx.graphics.getGL11().glClearColor(SKY_COLOR[0], SKY_COLOR[1], SKY_COLOR[2], 1);		
			Gdx.graphics.getGL11().glClear(GL10.GL_COLOR_BUFFER_BIT);
		} else {
			Gdx.graphics.getGL10().glClearColor(SKY_COLOR[0], SKY_COLOR[1], SKY_COLOR[2], 1);		
			Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);
		}
		
		// Counting down only while non-negative keeps delay just below zero instead of falling
		// without bound; adTimer follows the same rule.
		if (delay >= 0) {
			delay -= delta;
		}
		
		// The ad timer counts down only after loading.
		if (state != STATE_LOADING) {
			if (rendergame.adTimer >= 0) {
				rendergame.adTimer -= delta;
			}
		}
        
		if (promptTimer >= 0) {
			promptTimer -= delta;
			if (promptTimer < 0) {
				packageName = communicator.getPackage();
				if (packageName == null) packageName = "com.example.candyjewels";
				// The prompt shows when no answer is stored under the package name, or when the
				// stored answer is true (chosen by later).
				if (!prefs.contains(packageName) || prefs.getBoolean(packageName)) {
					showConfirmDialog();
				}
			}
		}
	
		if (state == STATE_RUNNING) {
			rendergame.update(delta);
			rendergame.draw(delta);			
			
			// Should we go to menu screen?
			if (rendergame.goToMenu) {					
				// Returning to the menu turns ads on and starts the 0.2 s delay, so a tap still
				// held from play cannot restart play at once.
				communicator.showAds(true);
				delay = 0.2f;
				state = STATE_MENU;
			}
		} else if (state == STATE_MENU) {
			rendermenu.update(delta);
			rendermenu.draw();

			// Should we start playing?
			if (rendermenu.goToPlay) {
				if (delay < 0) {						
					communicator.showAds(false);
					delay = 0.2f;
					rendermenu.dispose();	
					state = STATE_RUNNING;
				}
			}
		} else if (state == STATE_LOADING) {
			// Loading continues here until AssetLoader sets done, after which the menu takes over.
			assets.update();
			if (assets.done) {
				state = STATE_MENU;
			}
		}
	}
	/**
	 * Each answer is stored under the package-name key. Download and no store false, so the prompt
	 * does not return in later runs; later stores true, so it appears again next run.
	 */
	private void showConfirmDialog() {
		communicator.confirm(new ConfirmInterface() {
			public void download() {			
				communicator.openURL("market://details?id=" + packageName);
				prefs.putBoolean(packageName, false);
				prefs.flush();
			}
			public void later() {
				prefs.putBoolean(packageName, true);
				prefs.flush();
			}
			public void no() {
				prefs.putBoolean(packageName, false);
				prefs.flush();
			}
		});
	}
	@Override
	public void resize(int width, int height) {
	
	}
	
	@Override
	public void pause() {
		// Saving here keeps menu data even if the app is killed while in the background.
		rendermenu.saveData();
		communicator.destroyAds();
	}
	
	@Override
	public void resume() {
		communicator.resumeAds();
		// Resuming mid-level forces the paused screen, but only when the level is neither
		// completed nor already paused, so loadPaused runs at most once per interruption.
		if (state == STATE_RUNNING) {
			if (!rendergame.levelCompleted && !rendergame.paused) {
				assets.loadPaused();
				communicator.showAds(true);
				rendergame.paused = true;
			}
		}
  	    
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
	}
	@Override
	public void showInterstitial() {}
	@Override
	public void destroyAds() {}
	@Override
	public void resumeAds() {}
	@Override
	public void showAppWall() {}
	@Override
	public void openURL(String s) {}
	@Override
	public void showAds(boolean show) {}
	@Override
	public void confirm(ConfirmInterface callback) {}
	@Override
	public String getPackage() {
		return null;
	}
	@Override
	public void calibration() {}
}

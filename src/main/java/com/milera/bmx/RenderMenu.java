package com.milera.bmx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * The main menu, level select, settings and how to play screens on an 800x480 camera, and the
 * progress and settings kept in the preferences. Each screen's texture is loaded on entering it and
 * disposed on leaving it; the main menu's stays loaded.
 */
public class RenderMenu {
	
	protected static final int SCREEN_MAIN = 0;
	protected static final int SCREEN_LEVEL_SELECT = 1;
	protected static final int SCREEN_SETTINGS = 2;
	protected static final int SCREEN_HOW_TO_PLAY = 3;
	
	protected static final float MIN_SENSITIVITY = 0.2f, MAX_SENSITIVITY = 2;
	
	// Places on the 800x480 screen
	protected static final Rectangle PLAY = new Rectangle(300, 250, 200, 80);
	protected static final Rectangle SETTINGS = new Rectangle(300, 160, 200, 70);
	protected static final Rectangle HOW_TO_PLAY = new Rectangle(300, 70, 200, 70);
	protected static final Rectangle MORE_GAMES = new Rectangle(600, 20, 180, 60);
	/** The slider's track: the knob's middle runs from its left to its right edge. */
	protected static final Rectangle SLIDER = new Rectangle(250, 213, 300, 54);
	protected static final Rectangle CALIBRATE = new Rectangle(348, 150, 104, 24);
	/** Level select: 6 columns of cells, level 1 in the top left one. */
	protected static final float GRID_X = 110, GRID_Y = 370, CELL_WIDTH = 100, CELL_HEIGHT = 90;
	
	private static final Vector3 pointer = new Vector3();
	private static boolean backHeld;
	
	AssetLoader assets;
	SpriteBatch batch;
	Communicator communicator;
	RenderGame game;
	Preferences prefs;
	boolean goToPlay;
	int screen = SCREEN_MAIN;
	
	// Saved data
	int openLevel;
	int[] bestStars = new int[RenderGame.LAST_LEVEL];
	float sensitivity;
	float calibration;
	
	private OrthographicCamera camera;
	private Rectangle cell = new Rectangle(0, 0, CELL_WIDTH, CELL_HEIGHT);
	
	public RenderMenu(AssetLoader assets, SpriteBatch batch, Communicator communicator, RenderGame game, Preferences prefs) {
		this.assets = assets;
		this.batch = batch;
		this.communicator = communicator;
		this.game = game;
		this.prefs = prefs;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		
		openLevel = prefs.getInteger("openLevel", 1);
		for (int i = 0; i < bestStars.length; i++) {
			bestStars[i] = prefs.getInteger("stars" + (i + 1), 0);
		}
		sensitivity = prefs.getFloat("sensitivity", 1);
		calibration = prefs.getFloat("calibration", 0);
	}
	
	public void saveData() {
		prefs.putInteger("openLevel", openLevel);
		for (int i = 0; i < bestStars.length; i++) {
			prefs.putInteger("stars" + (i + 1), bestStars[i]);
		}
		prefs.putFloat("sensitivity", sensitivity);
		prefs.putFloat("calibration", calibration);
		prefs.flush();
	}
	
	/**
	 * True on the frame the Back key (Escape on the desktop) goes down. Whichever screen is up
	 * reads it once each frame.
	 */
	static boolean backPressed() {
		boolean down = Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE);
		boolean pressed = down && !backHeld;
		backHeld = down;
		return pressed;
	}
	
	/** True while the pointer is on that place of the camera's screen. */
	static boolean pointerIn(OrthographicCamera camera, Rectangle place) {
		camera.unproject(pointer.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		return place.contains(pointer.x, pointer.y);
	}
	
	private boolean touched(Rectangle place) {
		return Gdx.input.justTouched() && pointerIn(camera, place);
	}
	
	public void update(float delta) {
		boolean back = backPressed();
		// Back from a ride
		if (game.goToMenu) {
			game.goToMenu = false;
			goToPlay = false;
			show(SCREEN_LEVEL_SELECT);
			return;
		}
		// A level is loaded and Game is about to start it.
		if (goToPlay) return;
		
		switch (screen) {
		case SCREEN_MAIN:
			if (back) {
				Gdx.app.exit();
			} else if (touched(PLAY)) {
				show(SCREEN_LEVEL_SELECT);
			} else if (touched(SETTINGS)) {
				show(SCREEN_SETTINGS);
			} else if (touched(HOW_TO_PLAY)) {
				show(SCREEN_HOW_TO_PLAY);
			} else if (touched(MORE_GAMES)) {
				communicator.showAppWall();
			}
			break;
		case SCREEN_LEVEL_SELECT:
			if (back) {
				show(SCREEN_MAIN);
				break;
			}
			// Locked levels, past openLevel, do nothing.
			for (int n = 1; n <= Math.min(openLevel, bestStars.length); n++) {
				if (touched(cell(n))) {
					game.loader.load(n);
					goToPlay = true;
				}
			}
			break;
		case SCREEN_SETTINGS:
			if (back) {
				show(SCREEN_MAIN);
			} else if (touched(CALIBRATE)) {
				// The current tilt becomes the level that tilt is measured from.
				calibration = Gdx.input.getAccelerometerY();
				communicator.calibration();
			} else if (Gdx.input.isTouched() && pointerIn(camera, SLIDER)) {
				float along = (pointer.x - SLIDER.x) / SLIDER.width;
				sensitivity = MIN_SENSITIVITY + MathUtils.clamp(along, 0, 1) * (MAX_SENSITIVITY - MIN_SENSITIVITY);
			}
			break;
		case SCREEN_HOW_TO_PLAY:
			if (back || Gdx.input.justTouched()) {
				show(SCREEN_MAIN);
			}
			break;
		}
	}
	
	/** Level n's cell on the level select screen. */
	private Rectangle cell(int n) {
		return cell.setPosition(GRID_X + (n - 1) % 6 * CELL_WIDTH, GRID_Y - (n - 1) / 6 * CELL_HEIGHT);
	}
	
	private void show(int next) {
		dispose();
		screen = next;
		if (next == SCREEN_LEVEL_SELECT) assets.loadLevelSelect();
		if (next == SCREEN_SETTINGS) assets.loadSettingsScreen();
		if (next == SCREEN_HOW_TO_PLAY) assets.loadHowToPlay();
	}
	
	/**
	 * Frees the texture of the screen in use; Game calls it when a ride starts, and the menu comes
	 * back on the level select.
	 */
	public void dispose() {
		if (screen == SCREEN_LEVEL_SELECT) assets.disposeLevelSelect();
		if (screen == SCREEN_SETTINGS) assets.disposeSettingsScreen();
		if (screen == SCREEN_HOW_TO_PLAY) assets.disposeHowToPlay();
		screen = SCREEN_MAIN;
	}
	
	public void draw() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		switch (screen) {
		case SCREEN_MAIN:
			batch.draw(assets.menuR, 0, 0);
			break;
		case SCREEN_LEVEL_SELECT:
			batch.draw(assets.levelSelectR, 0, 0);
			for (int n = 1; n <= bestStars.length; n++) {
				Rectangle place = cell(n);
				assets.font.setColor(n <= openLevel ? Color.WHITE : Color.GRAY);
				assets.font.draw(batch, String.valueOf(n), place.x + 10, place.y + place.height - 10);
				for (int s = 0; s < bestStars[n - 1]; s++) {
					assets.starS.setBounds(place.x + 10 + s * 25, place.y + 10, 20, 20);
					assets.starS.draw(batch);
				}
			}
			break;
		case SCREEN_SETTINGS:
			batch.draw(assets.settingsR, 0, 0);
			float knobX = SLIDER.x + (sensitivity - MIN_SENSITIVITY) / (MAX_SENSITIVITY - MIN_SENSITIVITY) * SLIDER.width;
			batch.draw(assets.settingsSensR, knobX - assets.settingsSensR.getRegionWidth() / 2, SLIDER.y);
			batch.draw(assets.settingsCalibrateR, CALIBRATE.x, CALIBRATE.y);
			break;
		case SCREEN_HOW_TO_PLAY:
			batch.draw(assets.menuR, 0, 0);
			batch.draw(assets.howToPlayR, 144, 112);
			break;
		}
		batch.end();
	}
}

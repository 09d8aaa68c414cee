/*
 * Drives the menu the way a player does, with taps, Back key presses and a held drag. Each test
 * checks the screen shown, the communicator calls, Game's state and the saved preferences. Every
 * test begins with start(), so no progress is saved and only level 1 is open.
 */
package com.milera.bmx;

import static com.milera.bmx.Harness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.math.Rectangle;

public class MenuTest {

	/**
	 * Taps the middle of the place; for example, MORE_GAMES (600, 20, 180, 60) is tapped at 690,
	 * 50.
	 */
	private static void tap(Rectangle place) {
		Harness.tap(place.x + place.width / 2, place.y + place.height / 2);
	}

	@Test
	public void mainMenuOffersMoreGamesAndBackQuits() {
		start();
		tap(RenderMenu.MORE_GAMES);
		assertEquals("[showAppWall]", communicator.calls.toString());
		int exits = Harness.exits;
		pressBack();
		assertEquals(exits + 1, Harness.exits);
	}

	@Test
	public void levelSelectStartsAnOpenLevelOnlyAndBackReturns() {
		start();
		tap(RenderMenu.PLAY);
		assertEquals(RenderMenu.SCREEN_LEVEL_SELECT, game.rendermenu.screen);
		// This hits x 260, y 415, inside level 2's cell (x 210 to 310, y 370 to 460). With
		// openLevel at 1 that cell is locked, so the tap must leave the menu up with no level
		// loaded.
		Harness.tap(RenderMenu.GRID_X + RenderMenu.CELL_WIDTH + 50, RenderMenu.GRID_Y + 45);
		assertEquals(Game.STATE_MENU, game.state);
		assertNull(game.rendergame.level);
		pressBack();
		assertEquals(RenderMenu.SCREEN_MAIN, game.rendermenu.screen);

		tap(RenderMenu.PLAY);
		Harness.tap(RenderMenu.GRID_X + 50, RenderMenu.GRID_Y + 45);
		assertEquals(Game.STATE_RUNNING, game.state);
		assertEquals(1, game.rendergame.loader.currentLevel);
	}

	@Test
	public void settingsKeepTheDraggedSensitivityAndCalibrate() {
		start();
		tap(RenderMenu.SETTINGS);
		// Pointer half way along the slider: along 0.5 gives a sensitivity of 0.2 + 0.5 * 1.8 =
		// 1.1.
		pointer(RenderMenu.SLIDER.x + RenderMenu.SLIDER.width * 0.5f, RenderMenu.SLIDER.y + 20);
		touched = true;
		frames(1);
		// Still held, the pointer moves to the right edge: along 1 gives MAX_SENSITIVITY, 2.
		pointer(RenderMenu.SLIDER.x + RenderMenu.SLIDER.width, RenderMenu.SLIDER.y + 20);
		frames(1);
		touched = false;
		tap(RenderMenu.CALIBRATE);
		assertEquals("[calibration]", communicator.calls.toString());
		pressBack();
		assertEquals(RenderMenu.SCREEN_MAIN, game.rendermenu.screen);

		// Quitting saves, and the next start reads it back.
		launch(() -> assertEquals(RenderMenu.MAX_SENSITIVITY, new LwjglPreferences("bmx").getFloat("sensitivity"), 0.001f));
		// Unlike start, launch leaves the preferences alone, so the new Game's menu must read the
		// dragged value.
		assertEquals(RenderMenu.MAX_SENSITIVITY, game.rendermenu.sensitivity, 0.001f);
	}

	@Test
	public void howToPlayClosesOnATouchOrBack() {
		start();
		tap(RenderMenu.HOW_TO_PLAY);
		assertEquals(RenderMenu.SCREEN_HOW_TO_PLAY, game.rendermenu.screen);
		// Any touch closes how to play, even at 10, 10, outside every button.
		Harness.tap(10, 10);
		assertEquals(RenderMenu.SCREEN_MAIN, game.rendermenu.screen);
		tap(RenderMenu.HOW_TO_PLAY);
		pressBack();
		assertEquals(RenderMenu.SCREEN_MAIN, game.rendermenu.screen);
	}
}

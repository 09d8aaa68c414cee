/*
 * Plays levels from the level select and moves the bike by hand with placeBike, then checks the
 * track height, objects and bodies, finishing, stars, restart, pause and the ad calls.
 */
package com.milera.bmx;

import static com.milera.bmx.Harness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

public class RideTest {

	/** Starts level n from the level select, as a player does. */
	private static RenderGame ride(int n) {
		start();
		// 400, 290 is the middle of the main menu's PLAY (x 300 to 500, y 250 to 330).
		tap(400, 290);
		// Picks the middle of level n's cell, as RenderMenu.cell places it; for n = 7, column 0
		// and row 1 give 160, 325.
		tap(RenderMenu.GRID_X + (n - 1) % 6 * RenderMenu.CELL_WIDTH + 50, RenderMenu.GRID_Y - (n - 1) / 6 * RenderMenu.CELL_HEIGHT + 45);
		assertEquals(Game.STATE_RUNNING, game.state);
		communicator.calls.clear();
		return game.rendergame;
	}

	/**
	 * One frame after the move lets the ride take stars, finish, or reload the level from the new
	 * place.
	 */
	private static void placeBike(float x, float y) {
		on(() -> game.rendergame.placeBike(x, y));
		frames(1);
	}

	/** Height of the track at x, from above. */
	private static float groundAt(float x) {
		// Stays NaN when the ray meets no static fixture.
		float[] y = {Float.NaN};
		on(() -> game.rendergame.world.rayCast((fixture, point, normal, fraction) -> {
			// Returning -1 ignores the bike's dynamic bodies, and returning fraction shortens the
			// ray, so the nearest track point is what remains in y.
			if (fixture.getBody().getType() != BodyType.StaticBody) return -1;
			y[0] = point.y;
			return fraction;
		}, new Vector2(x, 100), new Vector2(x, -10)));
		return y[0];
	}

	@Test
	public void loadingALevelBuildsBothHalvesAndDropsTheLevelBefore() {
		RenderGame g = ride(1);
		assertEquals(15.5f, groundAt(316), 0.01f);
		assertEquals(4, g.objects.size);
		// The counts must not change after loading level 12 below, which shows the old level's
		// bodies are destroyed rather than added to.
		assertEquals(5, g.world.getBodyCount());

		on(() -> g.loader.load(12));
		assertEquals(46.5f, groundAt(316), 0.01f);
		assertEquals(4, g.objects.size);
		assertEquals(5, g.world.getBodyCount());
		assertSame(g.level, g.objects.peek());
	}

	@Test
	public void holdingATouchRidesRightAndRestartPutsTheBikeBack() {
		RenderGame g = ride(1);
		pointer(400, 240);
		frames(60);
		float still = g.frame.getPosition().x;
		// Untouched for 60 frames, the bike must stay within 1 of the start.
		assertEquals(RenderGame.START_X, still, 1);

		// The pointer at 400, 240 is outside RESTART, so holding the touch pedals.
		touched = true;
		frames(120);
		touched = false;
		assertTrue(g.frame.getPosition().x > still + 10);

		tap(RenderGame.RESTART.x + 10, RenderGame.RESTART.y + 10);
		assertEquals(RenderGame.START_X, g.frame.getPosition().x, 0.5f);

		// A frame below y 0 reloads the current level and puts the bike back at the start.
		placeBike(100, -5);
		assertEquals(RenderGame.START_X, g.frame.getPosition().x, 0.5f);
	}

	@Test
	public void passingTheStopSignWithTwoStarsKeepsThemAndOpensTheNextLevel() {
		RenderGame g = ride(1);
		// A negative adTimer makes finish show an interstitial.
		g.adTimer = -1;
		placeBike(63.5f, 29.5f);
		placeBike(159.5f, 24.5f);
		// x 314 is past FINISH_X, 313.
		placeBike(314, 17.5f);
		assertTrue(g.levelCompleted);
		assertEquals(2, g.starsTaken);
		assertEquals(2, game.rendermenu.bestStars[0]);
		// Finishing level 1 opens level 1 + 1.
		assertEquals(2, game.rendermenu.openLevel);
		assertEquals("[showInterstitial]", communicator.calls.toString());

		tap(RenderGame.NEXT.x + 10, RenderGame.NEXT.y + 10);
		assertFalse(g.levelCompleted);
		assertEquals(2, g.loader.currentLevel);
		assertEquals(0, g.starsTaken);
	}

	@Test
	public void completedScreenLeadsToTheMenuOnBackAndAfterTheLastLevel() {
		RenderGame g = ride(1);
		placeBike(314, 17.5f);
		pressBack();
		assertEquals(Game.STATE_MENU, game.state);
		assertEquals(RenderMenu.SCREEN_LEVEL_SELECT, game.rendermenu.screen);

		on(() -> g.loader.load(24));
		// The level is loaded directly, so the state is set by hand to resume the ride.
		game.state = Game.STATE_RUNNING;
		placeBike(314, 17);
		// At LAST_LEVEL, NEXT leads to the menu instead of loading.
		tap(RenderGame.NEXT.x + 10, RenderGame.NEXT.y + 10);
		assertEquals(Game.STATE_MENU, game.state);
	}

	@Test
	public void backPausesTheRideUntilPlayAndMenuLeavesIt() {
		RenderGame g = ride(1);
		pressBack();
		assertTrue(g.paused);
		float x = g.frame.getPosition().x;
		touched = true;
		// While paused, update only looks for PLAY or MENU, so the bike must not move at all.
		frames(30);
		touched = false;
		assertEquals(x, g.frame.getPosition().x, 0);

		tap(RenderGame.PLAY.x + 10, RenderGame.PLAY.y + 10);
		assertFalse(g.paused);
		pressBack();
		tap(RenderGame.MENU.x + 10, RenderGame.MENU.y + 10);
		assertEquals(Game.STATE_MENU, game.state);
		assertEquals(RenderMenu.SCREEN_LEVEL_SELECT, game.rendermenu.screen);
		assertEquals("[showAds true, showAds false, showAds true, showAds true]", communicator.calls.toString());
	}
}

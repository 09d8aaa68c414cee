/*
 * Switches the game to a numbered level. It creates the three shared stars once, retires the
 * previous Level through the game's removal pass, loads that level's assets, and builds a new
 * Level from them. It then moves the stars to that level's fixed spots. The stars and the current
 * Level are stored on the RenderGame, and the stars are kept across loads and only repositioned.
 */
package com.milera.bmx;

public class LevelLoader 
{
	RenderGame game;
	AssetLoader assets;
	/**
	 * Last number passed to load, recorded even when the number has no matching case.
	 */
	public int currentLevel;
	public LevelLoader(RenderGame game , AssetLoader assets)
	{
		this.game = game;
		this.assets = assets;
	}
	/**
	 * Expects level 1 to 24; each case differs only in the number given to loadLevel and the three
	 * star coordinates. The steps run in a fixed order: stars, newLevel, then removal of the old
	 * level, and only then creation of the new one.
	 */
	public void load(int level)
	{
		currentLevel = level;
		// Stars are created only on the first load. Later loads reuse the same three objects
		// already in game.objects, so they are never added twice.
		if(game.star1 == null)
		{
			game.star1 = new Star(game,1,assets.starS);
			game.star2 = new Star(game,1,assets.starS);
			game.star3 = new Star(game,1,assets.starS);
			game.objects.add(game.star1);
			game.objects.add(game.star2);
			game.objects.add(game.star3);
		}
			
		game.newLevel();
		// The old Level is flagged inactive before removeNonActive, so that call sees it as not
		// active. On the very first load game.level is null and this is skipped.
		if(game.level != null)
		{
			game.level.active = false;
			game.removeNonActive();
		}

		System.out.println("Loading Level: " + level);
		// A number outside 1 to 24 matches no case. No new Level is built, game.level keeps
		// pointing at the old, now inactive one, and the stars stay where they were.
		switch(level)
		{
		case 1:
			// loadLevel must come before the constructor, because the Level reads assets.levelS,
			// levelL, level_S and levelL_ at the moment it is built.
			assets.loadLevel(1);
			// Every level passes type 2 and the same four asset fields; which level's art they
			// hold depends on the preceding loadLevel call.
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			// Star positions are in the same world units as the track, so x ranges over 0 to 320
			// across the two 160-wide halves.
			game.star1.setPosition(62, 28);
			game.star2.setPosition(158, 23);
			game.star3.setPosition(262, 21);
			break;
		case 2:
			assets.loadLevel(2);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(91, 53);
			game.star2.setPosition(169, 28);
			game.star3.setPosition(238, 14);
			break;
		case 3:
			assets.loadLevel(3);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(21, 24.5f);
			game.star2.setPosition(78, 32);
			game.star3.setPosition(222.5f, 24.5f);
			break;
		case 4:
			assets.loadLevel(4);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(154, 50);
			game.star2.setPosition(280, 23.5f);
			game.star3.setPosition(311, 50);
			break;
		case 5:
			assets.loadLevel(5);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(31, 24);
			game.star2.setPosition(136, 31.1f);
			game.star3.setPosition(188, 22.8f);
			break;
		case 6:
			assets.loadLevel(6);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(38, 29.5f);
			game.star2.setPosition(122, 32.4f);
			game.star3.setPosition(175.7f, 32.5f);
			break;
		case 7:
			assets.loadLevel(7);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(31, 24);
			game.star2.setPosition(153.3f, 29.9f);
			game.star3.setPosition(253.8f, 27.4f);
			break;
		case 8:
			assets.loadLevel(8);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(93.4f, 48.8f);
			game.star2.setPosition(163.9f, 18.02f);
			game.star3.setPosition(223, 34.8f);
			break;
		case 9:
			assets.loadLevel(9);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(67, 20);
			game.star2.setPosition(205, 30.7f);
			game.star3.setPosition(306.4f, 32.6f);
			break;
		case 10:
			assets.loadLevel(10);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(70, 31.4f);
			game.star2.setPosition(171, 26.7f);
			game.star3.setPosition(268.2f, 43.3f);
			break;
		case 11:
			assets.loadLevel(11);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(45, 50);
			game.star2.setPosition(282.5f, 28.1f);
			// Star order does not follow x: star3 sits between star1 and star2 here, and higher up
			// at y = 81.
			game.star3.setPosition(154.9f, 81.0f);
			break;
		case 12:
			assets.loadLevel(12);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(202.3f, 23.4f);
			game.star2.setPosition(263, 51.4f);
			game.star3.setPosition(313, 63.6f);
			break;
		case 13:
			assets.loadLevel(13);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(35.9f, 42.3f);
			game.star2.setPosition(168.6f, 42.7f);
			game.star3.setPosition(233.4f, 34.6f);
			break;
		case 14:
			assets.loadLevel(14);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(159, 48);
			game.star2.setPosition(215, 53.3f);
			game.star3.setPosition(287.7f, 31.6f);
			break;
		case 15:
			assets.loadLevel(15);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(64, 40);
			game.star2.setPosition(158, 18);
			game.star3.setPosition(215.1f, 47.6f);
			break;
		case 16:
			assets.loadLevel(16);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(32, 35);
			game.star2.setPosition(87.6f, 24.5f);
			game.star3.setPosition(244, 10.6f);
			break;
		case 17:
			assets.loadLevel(17);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(66, 35.4f);
			game.star2.setPosition(210, 40.4f);
			game.star3.setPosition(295.6f, 15.8f);
			break;
		case 18:
			assets.loadLevel(18);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(83.4f, 17);
			game.star2.setPosition(147.6f, 17);
			game.star3.setPosition(292.4f, 51.5f);
			break;
		case 19:
			assets.loadLevel(19);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(124, 55.4f);
			game.star2.setPosition(58.7f, 40.7f);
			game.star3.setPosition(140.4f, 17.8f);
			break;
		case 20:
			assets.loadLevel(20);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(44.6f, 38.1f);
			game.star2.setPosition(130, 68.1f);
			game.star3.setPosition(199, 33.7f);
			break;
		case 21:
			assets.loadLevel(21);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(82, 33);
			game.star2.setPosition(133, 33.4f);
			game.star3.setPosition(267, 38.5f);
			break;
		case 22:
			assets.loadLevel(22);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(35.5f, 36.7f);
			game.star2.setPosition(137, 31.1f);
			game.star3.setPosition(284.6f, 25.3f);
			break;
		case 23:
			assets.loadLevel(23);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(56.7f, 18.4f);
			game.star2.setPosition(106, 34.5f);
			game.star3.setPosition(172.5f, 39);
			break;
		// The last case follows the same pattern, with star3 at x = 271.4, just before the sign at
		// 313 that drawScenery places for level 24.
		case 24:
			assets.loadLevel(24);
			game.level = new Level(game, assets, level, 2 , assets.levelS, assets.levelL, assets.level_S, assets.levelL_);
			game.objects.add(game.level);
			game.star1.setPosition(68, 57.7f);
			game.star2.setPosition(194, 19.5f);
			game.star3.setPosition(271.4f, 31.3f);
			break;	
		}
	}

}

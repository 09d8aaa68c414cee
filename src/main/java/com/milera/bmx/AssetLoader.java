/*
 * Loads and owns every texture, font and Spine skeleton the game draws. The constructor queues
 * atlases and textures in an AssetManager and creates only the loading-screen image directly, so
 * that image can be drawn at once. Game polls update() each frame until done is set. At that point
 * the queued assets are turned into regions, the font and two posed skeletons, and the loading
 * resources are freed. Screen-specific textures are created directly by the load methods outside
 * the manager and freed by their matching dispose methods or by dispose().
 */
package com.milera.bmx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

public class AssetLoader {
	
	/**
	 * Scale passed to both SkeletonBinary readers, so every bone position and attachment size read
	 * from the .skel files is multiplied by it.
	 */
	protected static final float WORLD_SIZE = 0.012f;
	
	/**
	 * Set only by update(), after the manager reports completion and createTextureRegions has run;
	 * Game leaves its loading state when this is true.
	 */
	public boolean done;
	
	// Utilities
	SpriteBatch batch;
	
	// Loading Screen
	Texture loadingScreenT;
	TextureRegion loadingScreenR;
	
	/**
	 * Holds the atlases and the two plain textures queued in the constructor; manager.dispose() in
	 * dispose() frees them all.
	 */
	public AssetManager manager;
	
	// Menu screen
	Texture menuT;
	TextureRegion menuR;
	BitmapFont font;
	Texture fontT;
	
	// Paused
	Texture pausedT;
	TextureRegion pausedMenuR;
	TextureRegion pausedPlayR;
	TextureRegion pausedR;
	
	// Level completed
	Texture levelCompletedT;
	TextureRegion levelCompletedR;
	TextureRegion completedNext;
	TextureRegion completedStar;
	
	// Other different textures
	TextureRegion wheelR;
	TextureRegion stopR;
	/**
	 * Filled at indices 0..2 from the atlas regions tree1..tree3.
	 */
	TextureRegion tree[] = new TextureRegion[3];
	Sprite starS;
	TextureRegion restartR;
	TextureRegion bikeR;
	/**
	 * Bike skeleton and its looping animation state, built in createTextureRegions.
	 */
	Skeleton skeleton;
	AnimationState state;
	Skeleton riderSkeleton;
	AnimationState riderState;
	
	// Level Select
	Texture levelSelectT;
	TextureRegion levelSelectR;
	
	// Settings
	Texture settingsT;
	TextureRegion settingsR;
	TextureRegion settingsSensR;
	TextureRegion settingsCalibrateR;
	
	// How to play
	Texture howToPlayT;
	TextureRegion howToPlayR;
	
	// Current Level
	Texture levelT;
	/**
	 * Second image of the current level, loaded and replaced together with levelT by loadLevel.
	 */
	Texture level_T;
	Sprite levelS;
	Sprite level_S;
	BodyEditorLoader levelL;
	BodyEditorLoader levelL_;
	
	// Music
	Music music;
	
	/**
	 * Needs a GL context for SpriteBatch and Texture creation, which it has when built from
	 * Game.create. The param gives linear filtering only to font.png and menu.png; the atlases are
	 * queued without parameters.
	 */
	public AssetLoader() {
		batch = new SpriteBatch();
		loadingScreenT = new Texture(Gdx.files.internal("loading.png"));
		loadingScreenT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadingScreenR = new TextureRegion(loadingScreenT, 0, 0, 800, 480);
		
		manager = new AssetManager();
		
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.minFilter = TextureFilter.Linear;
		param.magFilter = TextureFilter.Linear;		
		
		manager.load("scenery.pack", TextureAtlas.class);
		manager.load("skeleton.atlas", TextureAtlas.class);
		manager.load("rider.atlas", TextureAtlas.class);
		manager.load("font.png", Texture.class, param);
		manager.load("menu.png", Texture.class, param);
	}
	
	/**
	 * The first manager.update() advances loading by one step. The second call's return value
	 * reports whether the whole queue has finished. When it has, the regions are built before done
	 * is set, and the loading batch and texture are freed. Game stops calling this once done is
	 * true.
	 */
	public void update() {
		manager.update();
		renderLoadingScreen();
		if (manager.update()) {
			createTextureRegions();
			done = true;
			disposeLoading();
		}
	}
	
	/**
	 * Loads the level completed screen in-game
	 */
	public void loadLevelCompleted() {
		// The panel is the 472x263 area at the origin; the star and next-button regions are cut
		// from the strip below it (y 271 and 281).
		levelCompletedT = new Texture(Gdx.files.internal("levelCompleted.png"));
		levelCompletedT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		levelCompletedR = new TextureRegion(levelCompletedT, 0, 0, 472, 263);
		
		completedStar = new TextureRegion(levelCompletedT, 123, 271, 71, 68);
		completedNext = new TextureRegion(levelCompletedT, 19, 281, 86, 57);
	}
	
	/**
	 * Regions from loadLevelCompleted become unusable after this; it needs a prior
	 * loadLevelCompleted, since levelCompletedT is null until then.
	 */
	public void disposeLevelCompleted() {
		levelCompletedT.dispose();
	}
	public void loadLevelSelect() {
		levelSelectT = new Texture(Gdx.files.internal("levelSelect.png"));
		levelSelectT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		levelSelectR = new TextureRegion(levelSelectT, 0, 0, 800, 480);
	}
	public void disposeLevelSelect() {
		levelSelectT.dispose();
	}
	public void renderLoadingScreen() {
		batch.begin();
		batch.draw(loadingScreenR, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.end();
	}
	/**
	 * For level 3 this reads levels/level3.png and levels/level3_.png as 1024x512 sprites, and
	 * hands levels/level3 and levels/level3_ to the two BodyEditorLoaders. The previous pair of
	 * textures is disposed first. Checking only levelT is enough because both textures are always
	 * created together.
	 */
	public void loadLevel(int level) {			
		if (levelT != null) {
			levelT.dispose();
			level_T.dispose();
		}
		levelT = new Texture(Gdx.files.internal("levels/level" + level + ".png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion levelR = new TextureRegion(levelT, 0, 0, 1024, 512);
		levelS = new Sprite(levelR);
		level_T = new Texture(Gdx.files.internal("levels/level" + level + "_.png"));
		level_T.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion level_R = new TextureRegion(level_T, 0, 0, 1024, 512);
		level_S = new Sprite(level_R);
		levelL = new BodyEditorLoader(Gdx.files.internal("levels/level" + level));
		levelL_ = new BodyEditorLoader(Gdx.files.internal("levels/level" + level + "_"));
	}	
	/**
	 * Must run only after the manager has finished loading, because manager.get fails for assets
	 * that are not yet loaded.
	 */
	public void createTextureRegions() {
		menuT = manager.get("menu.png", Texture.class);
		menuR = new TextureRegion(menuT, 0, 0, 800, 480);
		
		// Font stuff here
		Texture t = manager.get("font.png", Texture.class);
		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion tr = new TextureRegion(t, 0, 0, 512, 512);
		// The glyph layout comes from font.fnt and the glyph image from the 512x512 region; false
		// keeps the font unflipped.
		font = new BitmapFont(Gdx.files.internal("font.fnt"), tr, false);
		
		TextureAtlas items = manager.get("scenery.pack", TextureAtlas.class);
		wheelR = new TextureRegion(items.findRegion("wheel"));
		restartR = new TextureRegion(items.findRegion("restart"));
		stopR = new TextureRegion(items.findRegion("stop"));
		starS = new Sprite(new TextureRegion(items.findRegion("star")));
		
		// i runs 1..3, so tree1 lands in tree[0] and tree3 in tree[2].
		for (int i = 1; i < 4; i++) {
			tree[i - 1]= new TextureRegion(items.findRegion("tree" + i));
		}

		// Ped bike
		TextureAtlas atlas = manager.get("skeleton.atlas", TextureAtlas.class);
		// The bike skeleton is read at WORLD_SIZE scale and its peddle animation is set to loop.
		// The state is then advanced one 1/60 s step and applied, so the skeleton already has a
		// pose before its first draw.
		SkeletonBinary binary = new SkeletonBinary(atlas);
		binary.setScale(WORLD_SIZE);
		SkeletonData skeletonData = binary.readSkeletonData(Gdx.files.internal("skeleton.skel"));
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setAnimation("peddle", true);
		skeleton = new Skeleton(skeletonData);
		skeleton.updateWorldTransform();
		skeleton.setX(0);
		skeleton.setY(0);
		state.update(1/60f);
		state.apply(skeleton);

		// Rider
		TextureAtlas riderAtlas = manager.get("rider.atlas", TextureAtlas.class);
		SkeletonBinary riderBinary = new SkeletonBinary(riderAtlas);
		riderBinary.setScale(WORLD_SIZE);
		skeletonData = riderBinary.readSkeletonData(Gdx.files.internal("rider.skel"));
		AnimationStateData riderStateData = new AnimationStateData(skeletonData);
		riderState = new AnimationState(riderStateData);
		// The rider animation is set not to loop, unlike the bike's; otherwise the rider is built
		// and posed the same way.
		riderState.setAnimation("rider", false);
		riderSkeleton = new Skeleton(skeletonData);
		riderSkeleton.updateWorldTransform();
		riderSkeleton.setX(0);
		riderSkeleton.setY(0);
		riderState.update(1/60f);
		riderState.apply(riderSkeleton);
	}
	/**
	 * Disposes the manager with its assets and loading thread, then the level and screen textures
	 * created directly with new Texture; one already disposed is left as it is.
	 */
	public void dispose() {
		manager.dispose();
		// Gathering the directly created textures in one array lets the null check skip any screen
		// that was never loaded.
		for (Texture t : new Texture[] {levelT, level_T, levelCompletedT, levelSelectT, settingsT, howToPlayT, pausedT}) {
			if (t != null) t.dispose();
		}
	}
	
	/**
	 * Frees the resources used only by renderLoadingScreen; update calls it once, right after
	 * loading completes.
	 */
	public void disposeLoading() {
		loadingScreenT.dispose();
		batch.dispose();
	}
	public void loadSettingsScreen() {
		settingsT = new Texture(Gdx.files.internal("settings.png"));
		settingsT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		settingsR = new TextureRegion(settingsT, 0, 0, 800, 480);
		// Besides the 800x480 background, the calibrate and sensitivity regions are cut from the
		// area to the right of x=800.
		settingsCalibrateR = new TextureRegion(settingsT, 811, 11, 104, 24);
		settingsSensR = new TextureRegion(settingsT, 815, 58, 23, 54);
	}
	public void disposeSettingsScreen() {
		settingsT.dispose();
	}
	public void loadHowToPlay() {
		howToPlayT = new Texture(Gdx.files.internal("howtoplay.png"));
		howToPlayT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		howToPlayR= new TextureRegion(howToPlayT, 0, 0, 512, 256);
	}
	public void disposeHowToPlay() {
		howToPlayT.dispose();
	}
	/**
	 * Unlike the other screen textures, this one gets no filter call, so it keeps the default
	 * filtering. pausedR is a 10x10 corner region, and the two 126x122 buttons are stacked at
	 * x=61.
	 */
	public void loadPaused() {
		pausedT = new Texture(Gdx.files.internal("paused.png"));
		pausedR = new TextureRegion(pausedT, 0, 0, 10, 10);
		pausedMenuR = new TextureRegion(pausedT, 61, 5, 126, 122);
		pausedPlayR = new TextureRegion(pausedT, 61, 128, 126, 122);
	}
	public void disposePaused() {
		pausedT.dispose();
	}
}

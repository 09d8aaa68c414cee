package com.milera.bmx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * A ride: the Box2D world with the track, the bike and the stars, the HUD, and the completed and
 * paused screens drawn over the ride. Sizes are in world units, where the track is 320 wide.
 */
public class RenderGame {
	
	/** Where the bike's frame starts: every track begins flat at height 30. */
	protected static final float START_X = 5, START_Y = 32;
	protected static final float WHEEL_RADIUS = 0.8f;
	/** Half the distance between the wheels, and the frame's height over their axles. */
	protected static final float HALF_WHEELBASE = 1.3f, FRAME_HEIGHT = 0.6f;
	protected static final float MOTOR_SPEED = 20, MOTOR_TORQUE = 40, LEAN_TORQUE = 30;
	/** The stop sign's x (Level.drawScenery): the bike passing it finishes the level. */
	protected static final float FINISH_X = 313;
	protected static final int LAST_LEVEL = 24;
	/** Seconds from one interstitial until the next may show. */
	protected static final float AD_TIME = 60;
	
	// HUD places on the 800x480 screen
	protected static final Rectangle RESTART = new Rectangle(720, 400, 64, 64);
	protected static final Rectangle NEXT = new Rectangle(530, 130, 86, 57);
	protected static final Rectangle PLAY = new Rectangle(264, 179, 126, 122);
	protected static final Rectangle MENU = new Rectangle(410, 179, 126, 122);
	
	AssetLoader assets;
	SpriteBatch batch;
	Communicator communicator;
	RenderMenu menu;
	LevelLoader loader;
	
	World world;
	Array<Objects> objects = new Array<Objects>();
	Star star1, star2, star3;
	Level level;
	Body frame, rearWheel, frontWheel;
	private RevoluteJoint motor;
	
	int starsTaken;
	float adTimer = AD_TIME;
	boolean goToMenu;
	boolean levelCompleted;
	boolean paused;
	private boolean pedalling;
	
	private OrthographicCamera camera;
	private OrthographicCamera hud;
	private Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();
	private SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
	
	public RenderGame(AssetLoader assets, SpriteBatch batch, Preferences prefs, Communicator communicator) {
		this.assets = assets;
		this.batch = batch;
		this.communicator = communicator;
		world = new World(new Vector2(0, -10), true);
		// The camera shows 40 by 24 world units, 20 pixels each on an 800x480 screen.
		camera = new OrthographicCamera(40, 24);
		hud = new OrthographicCamera();
		hud.setToOrtho(false, 800, 480);
		createBike();
		loader = new LevelLoader(this, assets);
	}
	
	/**
	 * A frame and two wheels on revolute joints; the rear one's motor pedals. Category 1 with mask
	 * 2: the bike hits only the track, not itself.
	 */
	private void createBike() {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		FixtureDef fd = new FixtureDef();
		fd.friction = 1;
		fd.filter.categoryBits = 1;
		fd.filter.maskBits = 2;
		PolygonShape box = new PolygonShape();
		box.setAsBox(HALF_WHEELBASE, 0.3f);
		fd.shape = box;
		fd.density = 2;
		frame = world.createBody(bd);
		frame.createFixture(fd);
		box.dispose();
		CircleShape circle = new CircleShape();
		circle.setRadius(WHEEL_RADIUS);
		fd.shape = circle;
		fd.density = 1;
		rearWheel = world.createBody(bd);
		rearWheel.createFixture(fd);
		frontWheel = world.createBody(bd);
		frontWheel.createFixture(fd);
		circle.dispose();
		placeBike(START_X, START_Y);
		
		RevoluteJointDef jd = new RevoluteJointDef();
		jd.initialize(frame, frontWheel, frontWheel.getPosition());
		world.createJoint(jd);
		jd.initialize(frame, rearWheel, rearWheel.getPosition());
		// A negative speed turns the wheel clockwise, which rides to the right.
		jd.motorSpeed = -MOTOR_SPEED;
		jd.maxMotorTorque = MOTOR_TORQUE;
		motor = (RevoluteJoint) world.createJoint(jd);
	}
	
	/** Puts the bike at rest and upright with its frame at x, y. */
	void placeBike(float x, float y) {
		frame.setTransform(x, y, 0);
		rearWheel.setTransform(x - HALF_WHEELBASE, y - FRAME_HEIGHT, 0);
		frontWheel.setTransform(x + HALF_WHEELBASE, y - FRAME_HEIGHT, 0);
		for (Body part : new Body[] {frame, rearWheel, frontWheel}) {
			part.setLinearVelocity(0, 0);
			part.setAngularVelocity(0);
		}
	}
	
	/**
	 * Starts the ride afresh: the bike back at the start, the stars shown, counts and flags
	 * cleared.
	 */
	public void newLevel() {
		placeBike(START_X, START_Y);
		star1.shown = true;
		star2.shown = true;
		star3.shown = true;
		starsTaken = 0;
		goToMenu = false;
		levelCompleted = false;
		paused = false;
	}
	
	/**
	 * Takes the inactive objects out of objects and destroys their bodies.
	 */
	public void removeNonActive() {
		for (int i = objects.size - 1; i >= 0; i--) {
			Objects o = objects.get(i);
			if (!o.active) {
				objects.removeIndex(i);
				if (o.body != null) world.destroyBody(o.body);
				if (o.body2 != null) world.destroyBody(o.body2);
			}
		}
	}
	
	public void update(float delta) {
		// Read every frame, so that a press is seen once whichever screen is up.
		boolean back = RenderMenu.backPressed();
		pedalling = false;
		if (levelCompleted) {
			boolean next = touched(NEXT);
			if (back || next) {
				assets.disposeLevelCompleted();
				levelCompleted = false;
				if (next && loader.currentLevel < LAST_LEVEL) {
					loader.load(loader.currentLevel + 1);
				} else {
					goToMenu = true;
				}
			}
		} else if (paused) {
			if (touched(PLAY)) {
				assets.disposePaused();
				communicator.showAds(false);
				paused = false;
			} else if (touched(MENU)) {
				assets.disposePaused();
				paused = false;
				goToMenu = true;
			}
		} else if (back) {
			// As Game.resume pauses a ride.
			assets.loadPaused();
			communicator.showAds(true);
			paused = true;
		} else if (touched(RESTART) || frame.getPosition().y < 0) {
			loader.load(loader.currentLevel);
		} else {
			ride(delta);
		}
	}
	
	private void ride(float delta) {
		pedalling = Gdx.input.isTouched() && !RenderMenu.pointerIn(hud, RESTART);
		motor.enableMotor(pedalling);
		float lean = (Gdx.input.getAccelerometerY() - menu.calibration) * menu.sensitivity;
		frame.applyTorque(-lean * LEAN_TORQUE, true);
		world.step(delta, 8, 3);
		for (int i = 0; i < objects.size; i++) {
			objects.get(i).update(delta);
		}
		if (frame.getPosition().x > FINISH_X) {
			finish();
		}
	}
	
	/**
	 * Shows the completed screen, keeps the level's best stars and opens the next level, and shows
	 * an interstitial once adTimer has run out.
	 */
	private void finish() {
		int n = loader.currentLevel;
		levelCompleted = true;
		assets.loadLevelCompleted();
		menu.bestStars[n - 1] = Math.max(menu.bestStars[n - 1], starsTaken);
		menu.openLevel = Math.max(menu.openLevel, n + 1);
		if (adTimer < 0) {
			communicator.showInterstitial();
			adTimer = AD_TIME;
		}
	}
	
	/** True on the frame a touch lands on that place of the HUD. */
	private boolean touched(Rectangle place) {
		return Gdx.input.justTouched() && RenderMenu.pointerIn(hud, place);
	}
	
	public void draw(float delta) {
		Vector2 position = frame.getPosition();
		camera.position.set(position.x, position.y, 0);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (int i = 0; i < objects.size; i++) {
			objects.get(i).draw(batch);
		}
		drawWheel(rearWheel);
		drawWheel(frontWheel);
		// The bike's "peddle" turns only while pedalling.
		if (pedalling) assets.state.update(delta);
		drawSkeleton(assets.skeleton, assets.state);
		assets.riderState.update(delta);
		drawSkeleton(assets.riderSkeleton, assets.riderState);
		batch.end();
		if (BuildConfig.DEBUG) {
			debugRenderer.render(world, camera.combined);
		}
		
		batch.setProjectionMatrix(hud.combined);
		batch.begin();
		draw(assets.restartR, RESTART);
		if (levelCompleted) {
			batch.draw(assets.levelCompletedR, 164, 108);
			for (int i = 0; i < starsTaken; i++) {
				batch.draw(assets.completedStar, 290 + i * 75, 250);
			}
			draw(assets.completedNext, NEXT);
		} else if (paused) {
			batch.draw(assets.pausedR, 0, 0, 800, 480);
			draw(assets.pausedPlayR, PLAY);
			draw(assets.pausedMenuR, MENU);
		}
		batch.end();
	}
	
	private void draw(TextureRegion region, Rectangle place) {
		batch.draw(region, place.x, place.y, place.width, place.height);
	}
	
	private void drawWheel(Body wheel) {
		Vector2 p = wheel.getPosition();
		batch.draw(assets.wheelR, p.x - WHEEL_RADIUS, p.y - WHEEL_RADIUS, WHEEL_RADIUS, WHEEL_RADIUS,
				2 * WHEEL_RADIUS, 2 * WHEEL_RADIUS, 1, 1, wheel.getAngle() * MathUtils.radiansToDegrees);
	}
	
	/** Poses the skeleton at the frame's place, turned with it, and draws it. */
	private void drawSkeleton(Skeleton skeleton, AnimationState state) {
		state.apply(skeleton);
		skeleton.setX(frame.getPosition().x);
		skeleton.setY(frame.getPosition().y);
		skeleton.getRootBone().setRotation(frame.getAngle() * MathUtils.radiansToDegrees);
		skeleton.updateWorldTransform();
		skeletonRenderer.draw(batch, skeleton);
	}
}

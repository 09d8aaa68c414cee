/*
 * Builds one playable track from two sprite halves laid side by side and gives each half a static
 * Box2D body whose fixtures come from a BodyEditorLoader shape. The constructor does all the
 * setup: it sizes and places both sprites, creates the two bodies in the game's world and tags
 * them with this object. Each frame, draw paints the per-level scenery (trees and a sign, chosen
 * by the level number) and then both track halves on top. update does nothing, because the track
 * never moves.
 */
package com.milera.bmx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class Level extends Objects
{
	
	/**
	 * Width in world units of each track half. Both halves together span 0 to 320, which is why
	 * the scenery's last sign sits at x = 313.
	 */
	protected final static float size = 160;
	Sprite sprite, sprite2;
	AssetLoader assets;
	RenderGame game;
	/**
	 * Level number, used only by drawScenery to pick which decorations to draw.
	 */
	private int level;
	/**
	 * Must run after the world exists, since it creates bodies in game.world. loader and loader2
	 * supply the collision outlines matching sprite and sprite2.
	 */
	public Level(RenderGame game,AssetLoader assets, int level, int type, Sprite sprite,BodyEditorLoader loader, Sprite sprite2,BodyEditorLoader loader2)
	{
		super(game,type);
		this.assets = assets;
		active = true;
		this.level = level;
		this.game = game;
		this.sprite = sprite;
		this.type = type;
		// Keeps the image's aspect ratio at a fixed width. For example, a 1024x256 texture becomes
		// 160 wide and 160*256/1024 = 40 tall.
		this.sprite.setSize(size, size*sprite.getHeight()/sprite.getWidth());
		this.sprite.setPosition(0,0);
		
		// the second half of the track sits right after the first one
		this.sprite2 = sprite2;
		sprite2.setSize(size,  size*sprite2.getHeight()/sprite2.getWidth());
		sprite2.setPosition(size,0);
		
		// A single BodyDef is reused for both halves. Box2D reads the def when createBody is
		// called, so changing its position afterwards does not move the first body.
		BodyDef bd = new BodyDef();
		bd.position.set(0,0);
		bd.type = BodyDef.BodyType.StaticBody;
		FixtureDef fd = new FixtureDef();
		// Zero density suits a static body, and friction 1 gives the wheels full grip on the
		// ground.
		fd.density = 0;
		fd.friction = 1;
		// Category 2 with mask 1 means these fixtures only collide with fixtures whose category
		// includes bit 1 and whose mask includes bit 2.
		fd.filter.categoryBits = 2;
		fd.filter.maskBits = 1;
		body = game.world.createBody(bd);
		// Passing size as the scale makes the outline of the shape stored under "Name" match the
		// 160-unit-wide sprite.
		loader.attachFixture(body, "Name", fd, size);
		// Shifts the second body by one half-width so its outline lines up with sprite2.
		bd.position.set(size, 0);
		body2 = game.world.createBody(bd);
		loader2.attachFixture(body2, "Name", fd, size);
		
		// Both bodies point back to this Level, so contact code can recognise the track whichever
		// half is hit.
		body.setUserData(this);
		body2.setUserData(this);
	}

	@Override
	public void draw(SpriteBatch batch) 
	{
		// Scenery is drawn first, so wherever a track sprite overlaps it, the track covers it.
		drawScenery(batch);
		sprite.draw(batch);
		sprite2.draw(batch);
	}

	@Override
	public void update(float delta) 
	{
		
	}
	/**
	 * Draws fixed decorations for levels 1 to 24 at hand-placed lower-left world coordinates.
	 * Trees appear only in levels 1 to 8, while every listed level draws the stopR sign at x = 313
	 * near the right end of the 320-unit track.
	 */
	public void drawScenery(SpriteBatch batch)
	{
		switch(level)
		{
		case 1:
			// Region pixel sizes are scaled into world units. At 0.02, a 200x300 px tree is drawn
			// 4 units wide and 6 units tall.
			batch.draw(assets.tree[0], 65,18.5f,assets.tree[0].getRegionWidth()*0.02f,assets.tree[0].getRegionHeight()*0.02f);
			batch.draw(assets.tree[1], 218,20.7f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.tree[2], 291,28,assets.tree[2].getRegionWidth()*0.02f,assets.tree[2].getRegionHeight()*0.02f);
			// The sign uses a slightly smaller factor of 0.018, so a 100 px wide region is drawn
			// 1.8 units wide.
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 2:
			batch.draw(assets.tree[1], 42,20.7f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.tree[0], 122,6.5f,assets.tree[0].getRegionWidth()*0.02f,assets.tree[0].getRegionHeight()*0.02f);
			batch.draw(assets.tree[2], 190,17,assets.tree[2].getRegionWidth()*0.02f,assets.tree[2].getRegionHeight()*0.02f);
			batch.draw(assets.tree[1], 297,18.4f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 3:
			batch.draw(assets.tree[1], 42,17.9f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.tree[0],254,28.5f,assets.tree[0].getRegionWidth()*0.02f,assets.tree[0].getRegionHeight()*0.02f);
			batch.draw(assets.stopR, 313,15.2f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;		
		case 4:
			batch.draw(assets.tree[2], 52,35,assets.tree[2].getRegionWidth()*0.02f,assets.tree[2].getRegionHeight()*0.02f);
			batch.draw(assets.tree[1], 244,48.9f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.stopR, 313,43,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 5:
			batch.draw(assets.tree[1], 82,29.2f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.tree[0], 237,6.5f,assets.tree[0].getRegionWidth()*0.02f,assets.tree[0].getRegionHeight()*0.02f);
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 6:
			batch.draw(assets.tree[1], 52,18.4f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.tree[0], 163,15.7f,assets.tree[0].getRegionWidth()*0.02f,assets.tree[0].getRegionHeight()*0.02f);
			batch.draw(assets.tree[2], 216,26.4f,assets.tree[2].getRegionWidth()*0.02f,assets.tree[2].getRegionHeight()*0.02f);
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;		
		case 7:
			batch.draw(assets.tree[1], 172,19.8f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.stopR, 313,19.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;		
		case 8:
			batch.draw(assets.tree[1], 122,21.4f,assets.tree[1].getRegionWidth()*0.02f,assets.tree[1].getRegionHeight()*0.02f);
			batch.draw(assets.tree[0],195,36.2f,assets.tree[0].getRegionWidth()*0.02f,assets.tree[0].getRegionHeight()*0.02f);
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;	
		// From here on, each level draws only the sign, and its y value follows that level's
		// ground height.
		case 9:
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 10:
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;	
		case 11:
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 12:
			batch.draw(assets.stopR, 313,46.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 13:
			batch.draw(assets.stopR, 313,15.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 14:
			batch.draw(assets.stopR, 313,16.5f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;			
		case 15:
			batch.draw(assets.stopR, 313,14.9f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 16:
			batch.draw(assets.stopR, 313,15.7f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 17:
			batch.draw(assets.stopR, 313,14.9f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 18:
			batch.draw(assets.stopR, 313,15.4f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 19:
			batch.draw(assets.stopR, 313,15.4f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 20:
			batch.draw(assets.stopR, 313,15.4f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 21:
			batch.draw(assets.stopR, 313,15.4f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 22:
			batch.draw(assets.stopR, 313,15.6f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		case 23:
			batch.draw(assets.stopR, 313,15.4f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
			
		case 24:
			batch.draw(assets.stopR, 313,15.1f,assets.stopR.getRegionWidth()*0.018f,assets.stopR.getRegionHeight()*0.018f);
			break;
		// Any other level number draws no scenery at all.
		default:
			break;	
		}
	}
}

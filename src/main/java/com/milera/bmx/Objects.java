package com.milera.bmx;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Something in a ride that RenderGame updates and draws each frame. An object that is no longer
 * active is taken out by RenderGame.removeNonActive, which destroys its bodies too.
 */
public abstract class Objects {
	RenderGame game;
	public boolean active;
	public int type;
	public Body body, body2;

	public Objects(RenderGame game, int type) {
		this.game = game;
		this.type = type;
	}

	public abstract void draw(SpriteBatch batch);

	public abstract void update(float delta);
}

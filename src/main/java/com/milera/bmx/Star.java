package com.milera.bmx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A star the bike takes by riding through it. The three stars share one sprite, so each keeps its
 * own position, its lower left corner in world units, and places the sprite when it draws.
 */
public class Star extends Objects {
	/** Width and height of a star in world units. */
	protected static final float SIZE = 3;
	/** The bike takes a star once its frame is this close to the star's middle. */
	protected static final float REACH = 2.5f;

	private Sprite sprite;
	private float x, y;
	/** Cleared when the bike takes the star; RenderGame.newLevel shows it again. */
	boolean shown = true;

	public Star(RenderGame game, int type, Sprite sprite) {
		super(game, type);
		this.sprite = sprite;
		active = true;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void update(float delta) {
		if (shown && game.frame.getPosition().dst(x + SIZE / 2, y + SIZE / 2) < REACH) {
			shown = false;
			game.starsTaken++;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (shown) {
			sprite.setBounds(x, y, SIZE, SIZE);
			sprite.draw(batch);
		}
	}
}

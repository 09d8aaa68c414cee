package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Stand-in for the Spine runtime's renderer, which is not rebuilt: it draws nothing. */
public class SkeletonRenderer {
	public void draw(SpriteBatch batch, Skeleton skeleton) {
	}
}

package com.milera.bmx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads a file of named outlines, a JSON object such as {"Name": [0, 0.19, 1, 0.2]}, each a ground
 * line given as x, y pairs in units of the body's width.
 */
public class BodyEditorLoader {
	private JsonValue outlines;

	public BodyEditorLoader(FileHandle file) {
		outlines = new JsonReader().parse(file);
	}

	/**
	 * Gives the body the outline of that name as a chain, its points scaled by scale, with fd's
	 * density, friction and filter.
	 */
	public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
		JsonValue points = outlines.require(name);
		Vector2[] vertices = new Vector2[points.size() / 2];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = new Vector2(points.getFloat(2 * i) * scale, points.getFloat(2 * i + 1) * scale);
		}
		ChainShape shape = new ChainShape();
		shape.createChain(vertices);
		fd.shape = shape;
		body.createFixture(fd);
		shape.dispose();
	}
}

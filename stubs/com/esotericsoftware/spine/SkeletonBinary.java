package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Stand-in for the Spine runtime, which is not served for libGDX 0.9.9: it reads the skeleton file
 * whole, so a missing one fails, and keeps no bones or attachments from it.
 */
public class SkeletonBinary {
	public SkeletonBinary(TextureAtlas atlas) {
	}

	public void setScale(float scale) {
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		file.readBytes();
		return new SkeletonData();
	}
}

package com.esotericsoftware.spine;

/** Stand-in for the Spine runtime: a bone that is never drawn. */
public class Bone {
	public void setRotation(float degrees) {
	}
}

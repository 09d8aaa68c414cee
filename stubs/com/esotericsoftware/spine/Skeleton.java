package com.esotericsoftware.spine;

/** Stand-in for the Spine runtime: a skeleton with only a root bone, which is never drawn. */
public class Skeleton {
	private final Bone rootBone = new Bone();

	public Skeleton(SkeletonData data) {
	}

	public void setX(float x) {
	}

	public void setY(float y) {
	}

	public Bone getRootBone() {
		return rootBone;
	}

	public void updateWorldTransform() {
	}
}

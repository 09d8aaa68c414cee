package com.esotericsoftware.spine;

/** Stand-in for the Spine runtime: holds nothing. */
public class AnimationStateData {
	public AnimationStateData(SkeletonData skeletonData) {
	}
}

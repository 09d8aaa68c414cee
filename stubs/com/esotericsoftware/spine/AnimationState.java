package com.esotericsoftware.spine;

/** Stand-in for the Spine runtime: its skeletons have no animations, so it plays and poses nothing. */
public class AnimationState {
	public AnimationState(AnimationStateData data) {
	}

	public void setAnimation(String animation, boolean loop) {
	}

	public void update(float delta) {
	}

	public void apply(Skeleton skeleton) {
	}
}

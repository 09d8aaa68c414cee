package com.esotericsoftware.spine;

/** Stand-in for the Spine runtime: skeleton data with no bones or animations. */
public class SkeletonData {
}

package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's IResolutionPolicy. With no GL surface to size, the render view simply
 * fills its layout, and touches are scaled from its size to the camera's.
 */
public interface IResolutionPolicy {
}

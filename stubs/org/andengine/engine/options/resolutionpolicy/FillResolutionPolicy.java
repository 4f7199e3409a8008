package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's FillResolutionPolicy: the surface fills the screen. */
public class FillResolutionPolicy implements IResolutionPolicy {
}

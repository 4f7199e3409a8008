package org.andengine.input.touch.controller;

/**
 * Stand-in for AndEngine's MultiTouchController: set on the engine, it makes the engine pass every
 * pointer on, not the first alone.
 */
public class MultiTouchController {
}

/*
 * Test helpers that stand in for game time and touch input. Game time is Robolectric's main
 * looper, idled for a span. Touches are MotionEvents routed to the activity's AndEngine
 * RenderSurfaceView. Entity trees are walked to find things to check or tap. touch and pinch build
 * events, and dispatch finds the render view by a depth-first search and recycles each event. The
 * tree walk in all feeds texts, and onScene turns a local point into a tap position.
 */
package com.draralia.slotdroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;

/** Drives a game activity under Robolectric: game time, touches on its render view, and its entity tree. */
public final class Game {
	private Game() {
	}

	public static void play(final double pSeconds) {
		// Seconds become whole milliseconds by truncation, so 0.016 s idles 16 ms. Each task on
		// the main looper that falls due within that span runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	public static void touch(final BaseGameActivity pActivity, final int pAction, final float pX, final float pY) {
		// Down time and event time are both the current uptime, so each event stands alone rather
		// than continuing an earlier gesture.
		final long now = SystemClock.uptimeMillis();
		dispatch(pActivity, MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	/** Hands the event to the activity's render view, then recycles it. */
	public static void dispatch(final BaseGameActivity pActivity, final MotionEvent pEvent) {
		// The search starts at the content view, so the activity must have a RenderSurfaceView
		// somewhere below it.
		renderView(pActivity.findViewById(android.R.id.content)).dispatchTouchEvent(pEvent);
		// The event goes back to the MotionEvent pool here, so callers must not keep or reuse it
		// after dispatch.
		pEvent.recycle();
	}

	public static void tap(final BaseGameActivity pActivity, final float pX, final float pY) {
		// Down and up are built by separate touch calls, each with its own timestamp.
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	/** Two fingers on the surface, their distance going from pFrom to pTo. */
	public static void pinch(final BaseGameActivity pActivity, final float pFrom, final float pTo) {
		// All five events of the gesture share this one down time.
		final long now = SystemClock.uptimeMillis();
		final MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		properties[0].id = 0;
		properties[1].id = 1;
		// Each step is {action, finger gap}. The action is stored as a float and cast back. The
		// order is first finger down, second finger down (pointer index 1 in the action), both
		// move to the pTo gap, second finger up, first finger up.
		for (final float[] step : new float[][] { { MotionEvent.ACTION_DOWN, pFrom }, { MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), pFrom },
				{ MotionEvent.ACTION_MOVE, pTo }, { MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), pTo }, { MotionEvent.ACTION_UP, pTo } }) {
			final MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			// The fingers sit symmetric about (400, 240), so their gap is step[1]: a gap of 50
			// puts them at x 375 and 425.
			coords[0].x = 400 - step[1] / 2;
			coords[1].x = 400 + step[1] / 2;
			coords[0].y = coords[1].y = 240;
			// Plain DOWN and UP carry a single pointer, and every other step carries both. obtain
			// reads only the first pointerCount entries of the arrays.
			final int pointers = (int) step[0] == MotionEvent.ACTION_DOWN || (int) step[0] == MotionEvent.ACTION_UP ? 1 : 2;
			// After the coordinates come metaState 0, buttonState 0, x and y precision 1, deviceId
			// 0, edgeFlags 0, source 0 and flags 0.
			dispatch(pActivity, MotionEvent.obtain(now, now, (int) step[0], pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/**
	 * Returns the first RenderSurfaceView in depth-first order, or null if the subtree has none.
	 */
	private static View renderView(final View pView) {
		if (pView instanceof org.andengine.opengl.view.RenderSurfaceView) {
			return pView;
		}
		if (pView instanceof android.view.ViewGroup) {
			final android.view.ViewGroup group = (android.view.ViewGroup) pView;
			for (int i = 0; i < group.getChildCount(); i++) {
				final View found = renderView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Every entity below pRoot, depth first. */
	public static ArrayList<Entity> all(final Entity pRoot) {
		// Each child is followed at once by its whole subtree, so a parent always precedes its
		// descendants. pRoot itself is not in the list.
		final ArrayList<Entity> all = new ArrayList<Entity>();
		for (int i = 0; i < pRoot.getChildCount(); i++) {
			all.add(pRoot.getChildByIndex(i));
			all.addAll(all(pRoot.getChildByIndex(i)));
		}
		return all;
	}

	/** The texts below pRoot that read pText. */
	public static ArrayList<Text> texts(final Entity pRoot, final String pText) {
		final ArrayList<Text> texts = new ArrayList<Text>();
		for (final Entity entity : all(pRoot)) {
			// The match is exact on the text's string form, with no trimming or case folding.
			if (entity instanceof Text && ((Text) entity).getText().toString().equals(pText)) {
				texts.add((Text) entity);
			}
		}
		return texts;
	}

	/** Where a point of the entity stands in its scene. */
	public static float[] onScene(final Entity pEntity, final float pX, final float pY) {
		// The point is in the entity's own coordinates, so (width / 2, height / 2) gives its
		// centre. The result is an {x, y} pair.
		return pEntity.convertLocalToSceneCoordinates(pX, pY);
	}
}

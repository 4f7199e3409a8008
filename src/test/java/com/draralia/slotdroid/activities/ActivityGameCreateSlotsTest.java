/*
 * Robolectric tests for the track editor. They tap HUD arrows, lane letters and piece samples,
 * then check where the cursor rectangle stands, what pieces and lane lines the scene holds, and
 * the rows logged under tag PISTAS on create. Other tests check how drags and pinches move the
 * camera. Each test builds a fresh activity through start(). The HUD lookups pick sprites by
 * index, so they rely on Game.all visiting entities in the order they were attached. Cursor cells
 * are read back from its position at 105 px per cell.
 */
package com.draralia.slotdroid.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.draralia.slotdroid.Game;
import com.draralia.slotdroid.constants.ConstantsPistas;
import com.draralia.slotdroid.graphics.GraphicsPista;
import com.draralia.slotdroid.graphics.GraphicsPistaCreationSlots;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * At mdpi a dp is a pixel, so the screen is 800 by 480 px in landscape, and the tap coordinates
 * below are pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ActivityGameCreateSlotsTest {
	/** The HUD's arrow and create sprites, in the order they are attached. */
	private static final int DOWN = 0, UP = 1, LEFT = 2, RIGHT = 3, CREATE = 4;

	/**
	 * Set by start() at the beginning of every test.
	 */
	private ActivityGameCreateSlots editor;

	@Test
	public void tapsLayALoopThatCreateLogsAsLevelRowsAndADragPansTheCamera() {
		start();
		assertCursor(10, 5);
		tap(button(UP));
		assertCursor(10, 4);
		// A leading "P" or "G" makes lay tap that lane letter first. The lane then holds for the
		// pieces that follow until another letter is tapped.
		final String[] loop = { "020", "010", "010", "030", "P080", "G050", "P010", "010", "G040", "080" };
		// Expected cursor cell after each piece. The cursor goes right along row 4 to column 13,
		// down to row 6, left to column 10 and back up to (10, 4).
		final int[][] cells = { { 11, 4 }, { 12, 4 }, { 13, 4 }, { 13, 5 }, { 13, 6 }, { 12, 6 }, { 11, 6 }, { 10, 6 }, { 10, 5 }, { 10, 4 } };
		for (int i = 0; i < loop.length; i++) {
			lay(loop[i]);
			assertCursor(cells[i][0], cells[i][1]);
		}
		// The bin takes the last piece, its lane line and the cursor back; it is laid again.
		final int lines = all(Line.class).size();
		// The bin sample sits one index past the last piece code, so TODAS_PISTAS.length selects
		// it.
		tap(sample(ConstantsPistas.TODAS_PISTAS.length));
		// Ten pieces were laid and one was removed, leaving nine.
		assertEquals(9, all(GraphicsPista.class).size());
		assertEquals(lines - 1, all(Line.class).size());
		// The cursor is back on (10, 5), the cell of the removed piece.
		assertCursor(10, 5);
		lay("080");
		assertCursor(10, 4);
		// Laying the piece again brings back its lane line.
		assertEquals(lines, all(Line.class).size());

		tap(button(CREATE));
		// One row per cell row from 0 to the lowest piece, one cell per column from 0 to the rightmost one.
		final String cell = "00000000 ", left = cell.repeat(10);
		final ArrayList<String> rows = new ArrayList<String>(Collections.nCopies(4, cell.repeat(14)));
		rows.addAll(Arrays.asList(left + "00_020_g 01_010_g 02_010_g 03_030_g ", left + "09_080_g 00000000 00000000 04_080_p ",
				left + "08_040_g 07_010_p 06_010_p 05_050_g "));
		// Every entry under the tag is collected in order, so any extra or missing row fails the
		// equality.
		final ArrayList<String> logged = new ArrayList<String>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("PISTAS")) {
			logged.add(item.msg);
		}
		assertEquals(rows, logged);

		// The drag moves 120 px left and 40 px up in all: four moves of 30 and 10, ending at (280,
		// 260). The expected centre adds those same amounts, so the view moves opposite to the
		// finger.
		final Camera camera = editor.getEngine().getCamera();
		Game.touch(editor, MotionEvent.ACTION_DOWN, 400, 300);
		for (int i = 1; i <= 4; i++) {
			// 0.1 s of game time passes between moves.
			Game.play(0.1);
			Game.touch(editor, MotionEvent.ACTION_MOVE, 400 - 30 * i, 300 - 10 * i);
		}
		Game.touch(editor, MotionEvent.ACTION_UP, 280, 260);
		// Gives the camera time to settle on its target before the check.
		Game.play(0.5);
		assertEquals(1100 + 120, camera.getCenterX(), 0.01);
		assertEquals(400 + 40, camera.getCenterY(), 0.01);
	}

	@Test
	public void piecesMoveTheCursorByTheHeadingTheyMeet() {
		start();
		// Heading right and down: a top-left corner fits no branch and stays, a bottom-left one goes right.
		final String[] pieces = { "020", "040", "050", "020", "040", "030", "060" };
		final int[][] cells = { { 10, 5 }, { 11, 5 }, { 10, 5 }, { 10, 6 }, { 10, 5 }, { 9, 5 }, { 9, 5 } };
		for (int i = 0; i < pieces.length; i++) {
			editor.getCreationSlots().createPista("00_" + pieces[i] + "_g");
			assertCursor(cells[i][0], cells[i][1]);
		}
	}

	@Test
	public void theArrowsMoveTheCursorAndSetTheHeadingOfTheNextPiece() {
		start();
		final int[] arrows = { UP, LEFT, DOWN, RIGHT };
		final String[] pieces = { "050", "010", "080", "010" };
		// Even entries hold the cell after an arrow, and odd entries the cell after the piece that
		// follows.
		final int[][] cells = { { 10, 4 }, { 10, 3 }, { 9, 3 }, { 8, 3 }, { 8, 4 }, { 8, 5 }, { 9, 5 }, { 10, 5 } };
		for (int i = 0; i < arrows.length; i++) {
			tap(button(arrows[i]));
			assertCursor(cells[2 * i][0], cells[2 * i][1]);
			lay(pieces[i]);
			assertCursor(cells[2 * i + 1][0], cells[2 * i + 1][1]);
		}
	}

	@Test
	public void onAMultitouchScreenAPinchZoomsWithinItsLimits() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		start();
		final SmoothCamera camera = (SmoothCamera) editor.getEngine().getCamera();
		Game.pinch(editor, 50, 400);
		// Three seconds let the camera reach its zoom.
		Game.play(3);
		assertEquals(3, camera.getZoomFactor(), 0.001);
		Game.pinch(editor, 400, 10);
		Game.play(3);
		assertEquals(0.2f, camera.getZoomFactor(), 0.001);
		// A pinch at 0.2 shows 4000 px round the centre 1100: the view moves right to keep x 0 at its left edge.
		Game.pinch(editor, 100, 100);
		Game.play(1);
		assertEquals(2000, camera.getCenterX(), 0.01);
	}

	/**
	 * setup() takes the activity through create, start and resume. The short play then runs the
	 * engine's first updates so the HUD and scene exist before any lookup.
	 */
	private void start() {
		editor = Robolectric.buildActivity(ActivityGameCreateSlots.class).setup().get();
		Game.play(0.1);
	}

	/** Lays a sample piece; a leading "G" or "P" first taps that lane letter. */
	private void lay(final String pPiece) {
		String piece = pPiece;
		// A four-character piece carries its lane letter first. The first HUD text reading that
		// letter is tapped, and the rest is the piece code.
		if (piece.length() == 4) {
			tap(Game.texts(editor.getHud(), piece.substring(0, 1)).get(0));
			piece = piece.substring(1);
		}
		// indexOf gives -1 for an unknown code, and samples.get(-1) then throws.
		tap(sample(Arrays.asList(ConstantsPistas.TODAS_PISTAS).indexOf(piece)));
	}

	/** The HUD sample of that index in ConstantsPistas.TODAS_PISTAS; the bin is the last one. */
	private Entity sample(final int pIndex) {
		// Samples come in tree order, which matches the order of ConstantsPistas.TODAS_PISTAS with
		// the bin last.
		final ArrayList<Entity> samples = new ArrayList<Entity>();
		for (final Entity entity : Game.all(editor.getHud())) {
			if (entity instanceof GraphicsPistaCreationSlots) {
				samples.add(entity);
			}
		}
		return samples.get(pIndex);
	}

	private Entity button(final int pIndex) {
		final ArrayList<Entity> buttons = new ArrayList<Entity>();
		for (final Entity entity : Game.all(editor.getHud())) {
			// Any HUD sprite that is not a sample counts as a button, so DOWN to CREATE rely on
			// those five being attached in that order.
			if (entity instanceof Sprite && !(entity instanceof GraphicsPistaCreationSlots)) {
				buttons.add(entity);
			}
		}
		return buttons.get(pIndex);
	}

	/** Taps the centre of a HUD entity: HUD coordinates are screen coordinates. */
	private void tap(final Entity pEntity) {
		final float[] centre = Game.onScene(pEntity, pEntity.getWidth() / 2, pEntity.getHeight() / 2);
		Game.tap(editor, centre[0], centre[1]);
	}

	/**
	 * Searches the scene rather than the HUD, keeping only entities of pType.
	 */
	private <T> ArrayList<T> all(final Class<T> pType) {
		final ArrayList<T> found = new ArrayList<T>();
		for (final Entity entity : Game.all(editor.getScene())) {
			if (pType.isInstance(entity)) {
				found.add(pType.cast(entity));
			}
		}
		return found;
	}

	private void assertCursor(final int pCellX, final int pCellY) {
		Rectangle cursor = null;
		for (final Rectangle rectangle : all(Rectangle.class)) {
			// The cursor is the rectangle 70 px wide, and the last one found wins. If none is
			// found, cursor stays null and getX throws.
			if (rectangle.getWidth() == 70) {
				cursor = rectangle;
			}
		}
		// Cell (10, 5) stands at (1050, 525).
		assertArrayEquals(new float[] { pCellX * 105, pCellY * 105 }, new float[] { cursor.getX(), cursor.getY() }, 0.01f);
	}
}

/*
 * Robolectric tests for circuit selection. There is one card per circuit, with a padlock shown
 * when the circuit is locked. The arrows move the selection, save it as "actual", play a slide
 * sound and fade the cards. Tapping an unlocked card starts the race for it shortly after, and
 * tapping a locked one starts nothing. open() writes max_level and actual before building the
 * activity, so each test sets the state the selection reads.
 */
package com.draralia.slotdroid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.draralia.slotdroid.Game;
import com.draralia.slotdroid.resources.menu.GraphicMenuBackgroundCard;
import com.draralia.slotdroid.resources.menu.GraphicMenuFlechaLevel;
import com.draralia.slotdroid.util.UtilsPackage;
import com.oman.gameutilsanengine.GUtilsSharedVariables;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At mdpi the screen is 800 by 480 px, which the arrow lookup's 800 relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ActivityGameSeleccionCircuitoTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Opened under the app's name on every test instance, so tests can set and read the values the
	 * activity uses.
	 */
	private final GUtilsSharedVariables stored = new GUtilsSharedVariables(app, new UtilsPackage(app).getAppName());

	@Test
	public void arrowsMoveTheSelectionAndAnUnlockedCardStartsItsRace() {
		// With max_level 0 only card 0 is unlocked.
		final ActivityGameSeleccionCircuito selection = open(0, 0);
		final ArrayList<GraphicMenuBackgroundCard> cards = cards(selection);
		assertEquals(2, cards.size());
		assertFalse(padlock(cards.get(0)).isVisible());
		assertTrue(padlock(cards.get(1)).isVisible());

		tap(selection, arrow(selection, true));
		assertEquals(1, stored.getVariableInt("actual"));
		final String slide = new File(app.getCacheDir(), "sonidos_slide_1.ogg").getPath();
		// The sound is played from a file in the cache dir, and the SoundPool shadow records the
		// path it was given.
		assertTrue(shadowOf(selection.getEngine().getSoundManager().getSoundPool()).wasPathPlayed(slide));
		// Half way through the 0.5 s fade; at its end every part of the card beside stands at 0.2.
		Game.play(0.25);
		// Midway through the fade, card 1 is about halfway from 0.2 to 1.
		assertEquals(0.6, cards.get(1).getAlpha(), 0.1);
		Game.play(0.35);
		// Game.all leaves out the card itself, so only its parts are checked.
		for (final Entity part : Game.all(cards.get(0))) {
			assertEquals(0.2, part.getAlpha(), 0.001);
		}

		tap(selection, cards.get(1));
		Game.play(0.5);
		// Card 1 is locked, so tapping it starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		tap(selection, arrow(selection, false));
		Game.play(0.6);
		tap(selection, cards.get(0));
		Game.play(0.3);
		// The race starts between 0.3 and 0.5 s after the tap, and the selection then finishes.
		assertNull(shadowOf(app).getNextStartedActivity());
		Game.play(0.2);
		final Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivityGamePlaying.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("circuito", -1));
		assertTrue(selection.isFinishing());
	}

	@Test
	public void cardsUpToMaxLevelAreUnlockedAndTakeATapWhereTheyLie() {
		// With max_level 1 both cards are unlocked, and card 1 is tapped where it lies, beside the
		// centre.
		final ActivityGameSeleccionCircuito selection = open(1, 0);
		final ArrayList<GraphicMenuBackgroundCard> cards = cards(selection);
		assertFalse(padlock(cards.get(0)).isVisible());
		assertFalse(padlock(cards.get(1)).isVisible());

		tap(selection, cards.get(1));
		Game.play(0.5);
		assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("circuito", -1));
	}

	@Test
	public void arrowsStopAtEitherEnd() {
		final ActivityGameSeleccionCircuito selection = open(1, 0);
		// The cards' parent is the row the arrows slide. At either end a press leaves it and
		// "actual" unchanged, keeping "actual" between 0 and 1.
		final Entity line = cards(selection).get(0).getParent();
		final float start = line.getX();

		tap(selection, arrow(selection, false));
		Game.play(0.6);
		assertEquals(0, stored.getVariableInt("actual"));
		assertEquals(start, line.getX(), 0.01);

		tap(selection, arrow(selection, true));
		Game.play(0.6);
		final float last = line.getX();
		assertTrue(last < start);
		tap(selection, arrow(selection, true));
		Game.play(0.6);
		assertEquals(1, stored.getVariableInt("actual"));
		assertEquals(last, line.getX(), 0.01);
	}

	@Test
	public void reopensCentredOnTheStoredCard() {
		// Card 0 opened with actual 0 and card 1 opened with actual 1 land on the same screen
		// point, and the stored card is fully opaque.
		final float[] first = centre(cards(open(1, 0)).get(0));
		final ArrayList<GraphicMenuBackgroundCard> cards = cards(open(1, 1));
		final float[] second = centre(cards.get(1));
		assertEquals(first[0], second[0], 0.01);
		assertEquals(first[1], second[1], 0.01);
		assertEquals(1, cards.get(1).getAlpha(), 0.01);
	}

	/** Opens the selection with these stored values and plays its opening animations. */
	private ActivityGameSeleccionCircuito open(final int pMaxLevel, final int pActual) {
		stored.setVariableInt("max_level", pMaxLevel);
		stored.setVariableInt("actual", pActual);
		final ActivityGameSeleccionCircuito selection = Robolectric.buildActivity(ActivityGameSeleccionCircuito.class).setup().get();
		// Two seconds let the opening animations end.
		Game.play(2);
		return selection;
	}

	private static ArrayList<GraphicMenuBackgroundCard> cards(final ActivityGameSeleccionCircuito pSelection) {
		final ArrayList<GraphicMenuBackgroundCard> cards = new ArrayList<GraphicMenuBackgroundCard>();
		for (final Entity entity : Game.all(pSelection.getScene())) {
			if (entity instanceof GraphicMenuBackgroundCard) {
				cards.add((GraphicMenuBackgroundCard) entity);
			}
		}
		return cards;
	}

	private static Entity padlock(final GraphicMenuBackgroundCard pCard) {
		for (int i = 0; i < pCard.getChildCount(); i++) {
			// The padlock is the first child that is not a Text. If every child is a Text, null is
			// returned.
			if (!(pCard.getChildByIndex(i) instanceof Text)) {
				return pCard.getChildByIndex(i);
			}
		}
		return null;
	}

	private static Entity arrow(final ActivityGameSeleccionCircuito pSelection, final boolean pRight) {
		for (final Entity entity : Game.all(pSelection.getScene())) {
			// The right arrow is the one 20 px inside the right edge; any other arrow counts as
			// the left one.
			if (entity instanceof GraphicMenuFlechaLevel && (entity.getX() == 800 - entity.getWidth() - 20) == pRight) {
				return entity;
			}
		}
		return null;
	}

	private static float[] centre(final Entity pEntity) {
		return Game.onScene(pEntity, pEntity.getWidth() / 2, pEntity.getHeight() / 2);
	}

	private static void tap(final ActivityGameSeleccionCircuito pSelection, final Entity pEntity) {
		// Taps the entity's scene centre, which on this scene is also the screen point.
		final float[] centre = centre(pEntity);
		Game.tap(pSelection, centre[0], centre[1]);
	}
}

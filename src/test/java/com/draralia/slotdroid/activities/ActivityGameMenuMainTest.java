/*
 * Robolectric tests for the main menu. The title letters and four option cars slide into place,
 * and they slide in again after a pause and resume. Tapping an option starts its activity only
 * once the option has slid out. Started activities are read from the application shadow's queue,
 * one intent per getNextStartedActivity call.
 */
package com.draralia.slotdroid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draralia.slotdroid.Game;
import com.draralia.slotdroid.resources.menu.ResourceMenuOpcionesGraphics;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * At mdpi the screen is 800 by 480 px, so the fixed tap points are pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ActivityGameMenuMainTest {

	@Test
	public void launchSlidesInTheTitleAndTheFourOptions() {
		// The controller is kept so the test can pause and resume the activity.
		final ActivityController<ActivityGameMenuMain> controller = Robolectric.buildActivity(ActivityGameMenuMain.class).setup();
		final ActivityGameMenuMain menu = controller.get();
		Game.play(3);

		assertTitleAndOptionsInPlace(menu);

		controller.pause().resume();
		// After the resume the "S" is back off the left edge, so the intro plays again.
		assertEquals(true, Game.texts(menu.getScene(), "S").get(0).getX() < 0);
		Game.play(3);
		assertTitleAndOptionsInPlace(menu);
	}

	@Test
	public void startOpensTheCircuitSelectionOnceItsOptionHasSlidOut() {
		final ActivityGameMenuMain menu = Robolectric.buildActivity(ActivityGameMenuMain.class).setup().get();
		Game.play(3);

		// The options stand 80 px apart from y 50 at x 60, so (140, 75) falls on the first option,
		// Start.
		Game.tap(menu, 140, 75);
		Game.play(0.2);
		Game.tap(menu, 140, 75);
		Game.play(0.3);
		// 0.5 s after the first tap nothing has started yet. By 1.1 s the intent is there.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Game.play(0.6);
		final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActivityGameSeleccionCircuito.class.getName(), started.getComponent().getClassName());
		// The second tap, while the option slid out, opens nothing more.
		Game.play(1);
		// getNextStartedActivity removes the intent it returns, so null here means no second one
		// was started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void tutorialClearsTheHelpFlagAndStartsTheFirstCircuit() {
		final ActivityGameMenuMain menu = Robolectric.buildActivity(ActivityGameMenuMain.class).setup().get();
		// Setting the flag true first lets the test see the Tutorial tap clear it. The tap at
		// (100, 155) lands on the second option, which starts at y 130.
		menu.getShared().setVariableBoolean("helpShowed", true);
		Game.play(3);

		Game.tap(menu, 100, 155);
		assertFalse(menu.getShared().getVariableBoolean("helpShowed"));
		Game.play(1.1);
		final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActivityGamePlaying.class.getName(), started.getComponent().getClassName());
		// The default of -1 would show the extra was absent.
		assertEquals(0, started.getIntExtra("circuito", -1));
	}

	@Test
	public void rateAndFacebookOpenTheirPages() {
		final ActivityGameMenuMain menu = Robolectric.buildActivity(ActivityGameMenuMain.class).setup().get();
		Game.play(3);

		// The third option starts at y 210.
		Game.tap(menu, 100, 235);
		Game.play(1.1);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The Rate option opens a view intent on the store page for the app's own package.
		assertEquals("market://details?id=com.draralia.slotdroid", started.getDataString());

		// The fourth option is tapped at the scene centre of its label rather than at fixed
		// coordinates.
		final Text facebook = Game.texts(menu.getScene(), "Facebook").get(0);
		final float[] label = Game.onScene(facebook, facebook.getWidth() / 2, facebook.getHeight() / 2);
		Game.tap(menu, label[0], label[1]);
		Game.play(1.1);
		started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://www.facebook.com/ExampleStudio", started.getDataString());
	}

	private static void assertTitleAndOptionsInPlace(final ActivityGameMenuMain pMenu) {
		// left starts at Float.MAX_VALUE so the first letter sets it.
		float left = Float.MAX_VALUE, right = 0;
		for (final char letter : "SlotDroid".toCharArray()) {
			final Text text = Game.texts(pMenu.getScene(), String.valueOf(letter)).get(0);
			assertEquals(10, text.getY(), 0.01);
			left = Math.min(left, text.getX());
			right = Math.max(right, text.getX() + text.getWidth());
		}
		// The midpoint of the leftmost edge and the rightmost edge must fall within 2 px of x 400.
		assertEquals(400, (left + right) / 2, 2);

		final ArrayList<ResourceMenuOpcionesGraphics> cars = new ArrayList<ResourceMenuOpcionesGraphics>();
		for (final Entity entity : Game.all(pMenu.getScene())) {
			if (entity instanceof ResourceMenuOpcionesGraphics) {
				cars.add((ResourceMenuOpcionesGraphics) entity);
			}
		}
		final String[] labels = { "Start", "Tutorial", "Rate", "Facebook" };
		assertEquals(labels.length, cars.size());
		for (int i = 0; i < labels.length; i++) {
			// Each car's label is its first child. The expected positions are x 60 and y 50, 130,
			// 210 and 290.
			assertEquals(60, cars.get(i).getX(), 0.01);
			assertEquals(50 + 80 * i, cars.get(i).getY(), 0.01);
			assertEquals(labels[i], ((Text) cars.get(i).getChildByIndex(0)).getText().toString());
		}
	}
}

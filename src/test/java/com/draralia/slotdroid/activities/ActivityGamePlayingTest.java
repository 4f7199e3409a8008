/*
 * Robolectric tests for a race. They cover the countdown light, holding the throttle, the lap
 * scoreboard and the win or loss panel, and the max_level and hiscore saved through shared
 * variables. They also cover derailing, the camera button, pinch and drag, the tutorial helps,
 * level file parsing and the order of lane vertices. setUp marks the help as shown, so each race
 * goes straight to its countdown unless a test clears the flag.
 */
package com.draralia.slotdroid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.draralia.slotdroid.Game;
import com.draralia.slotdroid.R;
import com.draralia.slotdroid.graphics.GraphicsAceleration;
import com.draralia.slotdroid.graphics.GraphicsCar;
import com.draralia.slotdroid.resources.ResourceEntreFases;
import com.draralia.slotdroid.util.UtilsPackage;
import com.draralia.slotdroid.util.UtilsScreen;
import com.draralia.slotdroid.util.Vertice;
import com.oman.gameutilsanengine.GUtilsSharedVariables;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At mdpi the screen is 800 by 480 px, so the fixed tap points are pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ActivityGamePlayingTest {
	/**
	 * Tests write values here before a race and read back what the race saved. This relies on it
	 * being the store the activities use, opened under the app's name.
	 */
	private GUtilsSharedVariables shared;

	@Before
	public void setUp() {
		this.shared = new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), new UtilsPackage(RuntimeEnvironment.getApplication()).getAppName());
		// With the flag true the tutorial is skipped; the tutorial test sets it false.
		this.shared.setVariableBoolean("helpShowed", true);
	}

	private static ActivityGamePlaying startRace(final int pCircuito) {
		// The "circuito" extra chooses which circuit is raced.
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGamePlaying.class).putExtra("circuito", pCircuito);
		return Robolectric.buildActivity(ActivityGamePlaying.class, intent).setup().get();
	}

	/** Holds the throttle bar at the offset that gives this acceleration. */
	private static void holdThrottle(final ActivityGamePlaying pRace, final float pAceleration) {
		final GraphicsAceleration bar = pRace.getAceleracion();
		// Acceleration maps to 60 px per unit below the bar's top, plus one: 2 gives 121 px. Only
		// a DOWN is sent, so the finger stays held.
		Game.touch(pRace, MotionEvent.ACTION_DOWN, bar.getX() + 30, bar.getY() + pAceleration * 60 + 1);
	}

	/** The scoreboard's lap counters, the player's first. */
	private static String[] scoreboard(final ActivityGamePlaying pRace) {
		final ArrayList<String> laps = new ArrayList<String>();
		for (final Entity entity : Game.all(pRace.getHud())) {
			// Lap counters are the two-digit HUD texts right of x 600, taken in tree order.
			if (entity instanceof Text && entity.getX() > 600 && ((Text) entity).getText().toString().matches("\\d\\d")) {
				laps.add(((Text) entity).getText().toString());
			}
		}
		return laps.toArray(new String[0]);
	}

	private static boolean shows(final ActivityGamePlaying pRace, final String pText) {
		for (final Text text : Game.texts(pRace.getHud(), pText)) {
			// A text must be visible to count, not just present.
			if (text.isVisible()) {
				return true;
			}
		}
		return false;
	}

	private static Entity trafficLight(final ActivityGamePlaying pRace) {
		for (final Entity entity : Game.all(pRace.getHud())) {
			// The light is found by shape: three children and a width of 200. The first match is
			// taken.
			if (entity.getChildCount() == 3 && entity.getWidth() == 200) {
				return entity;
			}
		}
		throw new AssertionError("no traffic light");
	}

	@Test(timeout = 120000)
	public void aFasterPlayerWinsTheRaceAndUnlocksTheNextCircuit() {
		this.shared.setVariableInt("max_level", 0);
		final ActivityGamePlaying race = startRace(1);
		final Entity light = trafficLight(race);
		final Text go = Game.texts(race.getHud(), race.getString(R.string.vamos)).get(0);
		final float goY = go.getY();
		Game.play(1.5);
		// The lamps light one per second in the order child 2, 1, 0, and the light is hidden 5.5 s
		// after the start.
		assertTrue(light.isVisible() && light.getChildByIndex(2).isVisible() && !light.getChildByIndex(1).isVisible());
		Game.play(1);
		assertTrue(light.getChildByIndex(1).isVisible() && !light.getChildByIndex(0).isVisible());
		Game.play(1);
		assertTrue(light.getChildByIndex(0).isVisible());
		Game.play(2);
		assertFalse(light.isVisible());
		// "GO" rose its 30 px once: one animation, one start.
		assertEquals(goY - 30, go.getY(), 0.01);

		// At throttle 2 the player has one lap to the opponent's none after 7 s, and two to one
		// after 14 s. That is worth 10 points and unlocks up to level 2.
		holdThrottle(race, 2);
		Game.play(7);
		assertEquals("01", scoreboard(race)[0]);
		assertEquals("00", scoreboard(race)[1]);
		Game.play(7);
		assertEquals("02", scoreboard(race)[0]);
		assertEquals("01", scoreboard(race)[1]);
		assertEquals(10, race.getMarcadores().getPoints());
		assertEquals(2, this.shared.getVariableInt("max_level"));
		Game.play(5);
		assertTrue(shows(race, "you win"));
		// The result panel shows the 10 points as the score, and "0000" is not shown.
		assertTrue(shows(race, "10"));
		assertFalse(shows(race, "0000"));
		assertEquals(10, this.shared.getVariableInt("hiscore"));

		// A second tap while the panel slides out does not start its exit over.
		final Entity panel = Game.all(race.getHud()).stream().filter(ResourceEntreFases.class::isInstance).findFirst().get();
		Game.tap(race, 400, 240);
		Game.play(0.1);
		Game.tap(race, 400, 240);
		Game.play(0.65);
		// 0.75 s after the first tap the panel stands at -2 times its width. The second tap did
		// not restart the exit.
		assertEquals(-2 * panel.getWidth(), panel.getX(), 0.01);
		Game.play(1.5);
		assertTrue(race.isFinishing());
	}

	@Test(timeout = 120000)
	public void aWinOnAnEarlierCircuitKeepsTheLaterOnesUnlockedAndTheBestScore() {
		// The stored max_level 2 and hiscore 30 are both above what a win on circuit 0 gives, so
		// both are kept and the panel shows 30.
		this.shared.setVariableInt("max_level", 2);
		this.shared.setVariableInt("hiscore", 30);
		final ActivityGamePlaying race = startRace(0);
		Game.play(5);
		holdThrottle(race, 2);
		Game.play(40);
		assertTrue(shows(race, "you win"));
		assertEquals(2, this.shared.getVariableInt("max_level"));
		assertEquals(30, this.shared.getVariableInt("hiscore"));
		assertTrue(shows(race, "30"));
	}

	@Test(timeout = 120000)
	public void aSlowerPlayerLosesAndKeepsTheSavedLevel() {
		// At throttle 1 the opponent has three laps after 31 s. The player ends below zero points
		// and max_level stays 1.
		this.shared.setVariableInt("max_level", 1);
		final ActivityGamePlaying race = startRace(0);
		Game.play(5);
		holdThrottle(race, 1);
		Game.play(26);
		assertEquals("03", scoreboard(race)[1]);
		assertTrue(race.getMarcadores().getPoints() < 0);
		assertTrue(shows(race, "you lost"));
		assertEquals(1, this.shared.getVariableInt("max_level"));
	}

	@Test(timeout = 60000)
	public void tooMuchThrottleOnACurveDerailsTheCarUntilItComesBack() {
		final ActivityGamePlaying race = startRace(0);
		Game.play(5);
		// Throttle 4.5 is too much for a curve. The loop waits at most 300 steps of 16 ms, about
		// 4.8 s, for the car to stop before the derail.
		holdThrottle(race, 4.5f);
		for (int i = 0; i < 300 && !race.getCar().isParado(); i++) {
			Game.play(0.016);
		}
		final float stopX = race.getCar().getX(), stopY = race.getCar().getY(), heading = race.getCar().getRotation();
		Game.play(0.05);
		assertTrue(race.getCar().isDescarrilando());
		Game.play(0.6);
		assertTrue(Math.hypot(race.getCar().getX() - stopX, race.getCar().getY() - stopY) > 20);
		// It slides off straight ahead, along the stretch it was on.
		final double slide = Math.toDegrees(Math.atan2(race.getCar().getY() - stopY, race.getCar().getX() - stopX));
		// IEEEremainder maps the difference into -180 to 180 degrees, so headings of 359 and -1
		// compare as equal, here within 3 degrees.
		assertEquals(0, Math.IEEEremainder(slide - heading, 360), 3);
		// While derailing, child 1 of the bar (the knob) is shown at y 0 and child 0 is hidden.
		final Entity knob = race.getAceleracion().getChildByIndex(1);
		assertTrue(knob.isVisible() && !race.getAceleracion().getChildByIndex(0).isVisible());
		assertEquals(0, knob.getY(), 0.01);
		Game.play(2);
		assertFalse(race.getCar().isDescarrilando());
		// Two seconds later the car is back within 3 px of where it stopped, and standing still.
		assertEquals(stopX, race.getCar().getX(), 3);
		assertEquals(stopY, race.getCar().getY(), 3);
		assertTrue(race.getCar().isParado());
	}

	@Test(timeout = 60000)
	public void theCameraButtonSwitchesBetweenTheCarAndTheOverview() {
		final ActivityGamePlaying race = startRace(0);
		final SmoothCamera camera = (SmoothCamera) race.getEngine().getCamera();
		Game.play(2);
		// The car's centre in scene coordinates, which the following camera centres on.
		final float[] car = Game.onScene(race.getCar(), race.getCar().getWidth() / 2, race.getCar().getHeight() / 2);
		assertEquals(car[0], camera.getCenterX(), 1);
		assertEquals(car[1], camera.getCenterY(), 1);

		// (730, 40) is the camera button. The overview centres at (550, 300) with zoom 0.6, and a
		// second tap returns to the car at zoom 1.
		Game.tap(race, 730, 40);
		Game.play(6);
		assertEquals(550, camera.getCenterX(), 0.01);
		assertEquals(300, camera.getCenterY(), 0.01);
		assertEquals(0.6f, camera.getZoomFactor(), 0.001);

		Game.tap(race, 730, 40);
		Game.play(3);
		assertEquals(car[0], camera.getCenterX(), 1);
		assertEquals(1, camera.getZoomFactor(), 0.001);
	}

	@Test(timeout = 60000)
	public void onAMultitouchScreenAPinchZoomsWithinItsLimitsAndADragPans() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		final ActivityGamePlaying race = startRace(0);
		final SmoothCamera camera = (SmoothCamera) race.getEngine().getCamera();
		// Switches to the overview before dragging, so the drag starts from its centre of (550,
		// 300).
		Game.tap(race, 730, 40);
		Game.play(6);

		Game.touch(race, MotionEvent.ACTION_DOWN, 400, 300);
		Game.touch(race, MotionEvent.ACTION_MOVE, 350, 250);
		Game.touch(race, MotionEvent.ACTION_UP, 350, 250);
		Game.play(2);
		// The drag moves 50 px left and 50 px up, and the centre moves the other way by the same:
		// 550 + 50 and 300 + 50.
		assertEquals(600, camera.getCenterX(), 0.01);
		assertEquals(350, camera.getCenterY(), 0.01);

		Game.pinch(race, 50, 400);
		Game.play(4);
		assertEquals(3, camera.getZoomFactor(), 0.001);
		Game.pinch(race, 400, 20);
		Game.play(4);
		// Here the zoom floor is 0.6, not the editor's 0.2.
		assertEquals(0.6f, camera.getZoomFactor(), 0.001);
	}

	@Test(timeout = 60000)
	public void theTutorialShowsItsFiveHelpsBeforeTheCountdown() {
		// With the flag false the five helps show before the countdown.
		this.shared.setVariableBoolean("helpShowed", false);
		final ActivityGamePlaying race = startRace(0);
		final Entity light = trafficLight(race);
		// The expected x of the hand for each help.
		final float[] handX = { -90, 540, 10, 670, 600 };
		final int[] texts = { R.string.help_ini_0, R.string.help_ini_1, R.string.help_ini_2, R.string.help_ini_3, R.string.help_ini_4 };
		// The first help is up by 4.5 s.
		Game.play(4.5);
		for (int i = 0; i < texts.length; i++) {
			final Text help = helpText(race, race.getString(texts[i]));
			// Each help text sits in a panel at x 190.
			assertEquals(190, help.getParent().getX(), 0.01);
			int panel = 0;
			// The hand is taken as the HUD child right after the panel, so this relies on attach
			// order.
			while (race.getHud().getChildByIndex(panel) != help.getParent()) {
				panel++;
			}
			final Entity hand = race.getHud().getChildByIndex(panel + 1);
			assertEquals(handX[i], hand.getX(), 0.01);
			assertFalse(light.isVisible());
			assertFalse(this.shared.getVariableBoolean("helpShowed"));
			// A second tap while the panel slides out skips no help.
			Game.tap(race, 400, 240);
			Game.play(0.1);
			Game.tap(race, 400, 240);
			// Each help takes 2 s of game time from its first tap.
			Game.play(1.9);
		}
		// The flag is set only after the fifth help, and the light shows 1 s later.
		assertTrue(this.shared.getVariableBoolean("helpShowed"));
		Game.play(1);
		assertTrue(light.isVisible());

		// A new race reads the saved flag, so it goes straight to the countdown and builds no help
		// text.
		final ActivityGamePlaying next = startRace(0);
		Game.play(1.5);
		assertTrue(trafficLight(next).isVisible());
		assertEquals(null, helpText(next, next.getString(R.string.help_ini_0)));
	}

	/** The help text that reads pText once its lines are joined. */
	private static Text helpText(final ActivityGamePlaying pRace, final String pText) {
		for (final Entity entity : Game.all(pRace.getHud())) {
			// Newlines are replaced by spaces, so a text wrapped over several lines still matches
			// the one-line string.
			if (entity instanceof Text && ((Text) entity).getText().toString().replace('\n', ' ').equals(pText)) {
				return (Text) entity;
			}
		}
		return null;
	}

	@Test
	public void aLevelFileGivesItsKeysAndRowsAndSkipsCommentsAndBlankLines() {
		// Circuit 0 from the assets gives start piece 6, 3 laps, time values 10 and 7, and three
		// rows. Its first cell is "00_020_g" and its third row has five cells.
		final UtilsScreen screen = new UtilsScreen();
		screen.loadScreen(0, RuntimeEnvironment.getApplication().getAssets());
		assertEquals(6, screen.getPistaInicial());
		assertEquals(3, screen.getVueltasTotales());
		assertEquals(10, screen.getTiempoRecorrerPista());
		assertEquals(7, screen.getTiempoRecorrerPistaEnemigo());
		assertEquals(3, screen.getScreen().size());
		assertEquals("00_020_g", screen.getScreen().get(0)[0]);
		assertEquals(5, screen.getScreen().get(2).length);
	}

	@Test(timeout = 60000)
	public void aStartPieceAtTheHeadOfTheLaneStillPlacesTheCarOnIt() {
		final ActivityGamePlaying race = startRace(0);
		// Finds the index of the vertex whose position is the start piece. The loop throws at the
		// end of the list if there is none.
		final ArrayList<Vertice> lane = race.getScreen().getVerticesOrdenados1();
		int start = 0;
		while (lane.get(start).getPosicion() != race.getScreen().getPistaInicial()) {
			start++;
		}
		for (int head = 0; head < 2; head++) {
			final ArrayList<Vertice> turned = new ArrayList<Vertice>(lane);
			// Rotating by head minus start moves the start vertex to index head, so it lands first
			// and then second in the list.
			Collections.rotate(turned, head - start);
			final GraphicsCar car = new GraphicsCar(race, "coche_2", turned, 1);
			car.doColocaCoche();
			// Either way the car is placed at the start vertex's p2.
			assertEquals(lane.get(start).p2.x, car.getX(), 0.01);
			assertEquals(lane.get(start).p2.y, car.getY(), 0.01);
		}
	}

	@Test(timeout = 60000)
	public void eachCarsLaneClosesAsOneLoopApartFromTheOther() {
		final UtilsScreen screen = startRace(1).getScreen();
		// Each vertex's p1 must equal the next vertex's p2. The modulo wraps the last vertex round
		// to the first, so each lane is one closed loop.
		for (final ArrayList<Vertice> lane : new ArrayList[] { screen.getVerticesOrdenados1(), screen.getVerticesOrdenados2() }) {
			for (int i = 0; i < lane.size(); i++) {
				assertEquals(lane.get(i).p1, lane.get((i + 1) % lane.size()).p2);
			}
		}
		// The two lanes start at different points.
		assertNotEquals(screen.getVerticesOrdenados1().get(0).p1, screen.getVerticesOrdenados2().get(0).p1);
	}
}

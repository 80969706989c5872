/*
 * Drives AppRater through real MainActivity launches under Robolectric. One test checks the launch
 * prompt's thresholds and that declining silences it; the other checks that the exit prompt opens
 * the store and finishes the activity. Preferences persist across launches within a test, so each
 * arrancar call adds one launch.
 */
package com.symelin.emowallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
	private Context contexto;

	/**
	 * Marks the first run as done so the cookie notice stays away. Otherwise the notice would be
	 * the latest alert dialog and the null checks would fail.
	 */
	@Before
	public void sinAvisoDeCookies() {
		contexto = RuntimeEnvironment.getApplication();
		contexto.getSharedPreferences("localPreferences", 0).edit().putBoolean("isFirstRun", false).commit();
	}

	private MainActivity arrancar() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void pideValorarTrasBastantesArranquesYDiasHastaQueSeRechaza() {
		// Seven launches reach the launch threshold, but the stored first-launch time is now,
		// which is short of three days.
		for (int i = 0; i < 7; i++) {
			arrancar();
		}
		// Siete arranques, pero todos hoy: aún no pregunta.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		SharedPreferences prefs = contexto.getSharedPreferences(AppRater.LIBRERIADATOS, 0);
		// Backdating the first launch by four days lets the eighth launch pass both checks.
		prefs.edit().putLong("fechaprimerlanzamiento", System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L).commit();
		arrancar();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());

		dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dialog's dismissal finish before the next launch.
		shadowOf(Looper.getMainLooper()).idle();
		// Clears the recorded dialog so the null check sees only dialogs from the following
		// launch.
		ShadowAlertDialog.reset();
		arrancar();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void alSalirPideValorarYAbreLaTienda() {
		MainActivity actividad = arrancar();
		// A full back press, down then up, triggers the exit dialog. One launch is far below the
		// launch threshold, so the latest dialog is the exit one.
		actividad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		actividad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		// La actividad sigue abierta mientras se ve el diálogo, y se cierra al elegir.
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		assertFalse(actividad.isFinishing());

		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismiss listener that finishes the activity runs only once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(actividad.isFinishing());
		assertEquals("https://play.google.com/store/apps/details?id=com.symelin.emowallpapers",
				shadowOf(actividad).getNextStartedActivity().getDataString());
		assertTrue(contexto.getSharedPreferences(AppRater.LIBRERIADATOS, 0).getBoolean("nomostrar", false));
	}
}

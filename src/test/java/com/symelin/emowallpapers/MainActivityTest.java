/*
 * Covers MainActivity's own-image mode under Robolectric: the startup image and banner, the cookie
 * notice, browsing and sharing, interstitial timing, setting and saving the wallpaper, and the
 * store links. The cookie notice is not disabled here. Tests that read the latest dialog therefore
 * open their own dialog after launch, so that dialog is the one they get.
 */
package com.symelin.emowallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.ShareActionProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity arrancar() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns the resource id the shown drawable was created from, so it can be compared with
	 * reseArray entries.
	 */
	private int imagenMostrada(MainActivity actividad) {
		return shadowOf(((ImageView) actividad.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	private void pulsar(AlertDialog dialogo, int boton) {
		dialogo.getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the intent given to the share provider by reflecting into the support library's
	 * ActivityChooserModel. Its static get returns the model for the default share history file,
	 * and getIntent returns that model's current intent.
	 */
	private Intent intentCompartido(MainActivity actividad) throws Exception {
		Class<?> modelo = Class.forName("android.support.v7.widget.ActivityChooserModel");
		Method get = modelo.getDeclaredMethod("get", Context.class, String.class);
		get.setAccessible(true);
		Method getIntent = modelo.getDeclaredMethod("getIntent");
		getIntent.setAccessible(true);
		return (Intent) getIntent.invoke(get.invoke(null, actividad, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
	}

	@Test
	public void arrancaMostrandoUnaImagenYElBanner() {
		MainActivity actividad = arrancar();
		// There are ten own images, and the one shown is the entry at the current index num.
		assertEquals(10, actividad.reseArray.length);
		assertEquals(actividad.reseArray[actividad.num], imagenMostrada(actividad));
		LinearLayout anuncio = (LinearLayout) actividad.findViewById(R.id.anuncio);
		// The banner is the stub AdView, which reaches no ad service.
		assertTrue(anuncio.getChildAt(0) instanceof AdView);
	}

	@Test
	public void avisoDeCookiesHastaQueSeCierra() {
		arrancar();
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msgcookies), shadowOf(aviso).getMessage());
		// Accepting opens the ad partners' privacy page in a browser but does not silence the
		// notice, because the next launch shows it again.
		pulsar(aviso, DialogInterface.BUTTON_POSITIVE);
		Intent navegador = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegador.getAction());
		assertEquals("http://www.google.com/intl/es/policies/privacy/partners/", navegador.getDataString());

		ShadowAlertDialog.reset();
		arrancar();
		// Declining is what stops the notice: the launch after that shows no dialog.
		pulsar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();
		arrancar();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void losBotonesRecorrenLasImagenesYElIntentDeCompartirLasSigue() throws Exception {
		MainActivity actividad = arrancar();
		// Starting at the last index shows the wrap-around: next (button2) goes from 9 to 0, and
		// previous (button1) goes from 0 back to 9.
		actividad.num = 9;
		actividad.findViewById(R.id.button2).performClick();
		assertEquals(actividad.reseArray[0], imagenMostrada(actividad));
		actividad.findViewById(R.id.button1).performClick();
		assertEquals(actividad.reseArray[9], imagenMostrada(actividad));

		// After browsing, the share intent points at the shown image's raw resource URI, so it
		// follows the index.
		Intent compartir = intentCompartido(actividad);
		assertEquals("image/*", compartir.getType());
		assertEquals(Uri.parse("android.resource://com.symelin.emowallpapers/raw/" + actividad.reseArray[9]),
				compartir.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void elIntersticialSaleAlSeptimoClicYLuegoCadaVezMasTarde() {
		MainActivity actividad = arrancar();
		// Clicks in either direction count toward the ad. Six clicks show no ad; the seventh shows
		// one, seen as the stub's "Anuncio" toast, and sets multiplo to 9.
		for (int i = 0; i < 6; i++) {
			actividad.findViewById(R.id.button2).performClick();
		}
		assertEquals(0, ShadowToast.shownToastCount());
		actividad.findViewById(R.id.button1).performClick();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(9, actividad.multiplo);
		// Nine more clicks, sixteen in all, show the second ad and raise multiplo to 11.
		for (int i = 0; i < 9; i++) {
			actividad.findViewById(R.id.button2).performClick();
		}
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(11, actividad.multiplo);
	}

	@Test
	public void poneLaImagenMostradaDeFondoSoloSiSeAcepta() {
		MainActivity actividad = arrancar();
		WallpaperManager fondos = WallpaperManager.getInstance(actividad);

		// Tapping the image opens the same confirmation as the picture menu item; declining leaves
		// the system wallpaper unset.
		actividad.findViewById(R.id.imageView1).performClick();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(actividad.getString(R.string.titulowallpaper), shadowOf(dialogo).getTitle());
		pulsar(dialogo, DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(fondos).getBitmap(WallpaperManager.FLAG_SYSTEM));

		shadowOf(actividad).clickMenuItem(R.id.ic_action_picture);
		pulsar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Robolectric describes a bitmap decoded from a URI as "Bitmap for" plus the URI. This
		// shows the wallpaper came from the raw resource of the image on screen.
		assertEquals("Bitmap for android.resource://com.symelin.emowallpapers/raw/" + actividad.reseArray[actividad.num],
				shadowOf(shadowOf(fondos).getBitmap(WallpaperManager.FLAG_SYSTEM)).getDescription());
		assertEquals(actividad.getString(R.string.exitowallpaper), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void guardaLaImagenMostradaEnLaCarpetaDeLaApp() {
		MainActivity actividad = arrancar();
		// Saving writes a non-empty JPEG into Fondos on external storage, named with six letters
		// from a to v. It also inserts a row into the MediaStore image table and reports the path
		// in a toast.
		shadowOf(actividad).clickMenuItem(R.id.ic_action_save);

		File[] guardadas = new File(Environment.getExternalStorageDirectory(), "Fondos").listFiles();
		assertEquals(1, guardadas.length);
		assertTrue(guardadas[0].getName().matches("[a-v]{6}\\.jpg"));
		assertTrue(guardadas[0].length() > 0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(actividad.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals("Guardada en " + guardadas[0], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void abreLasPaginasDeLaTienda() {
		MainActivity actividad = arrancar();
		// The favorite item opens this app's store page, and the new item opens the developer's
		// page.
		shadowOf(actividad).clickMenuItem(R.id.ic_action_favorite);
		assertEquals("https://play.google.com/store/apps/details?id=com.symelin.emowallpapers",
				shadowOf(actividad).getNextStartedActivity().getDataString());
		shadowOf(actividad).clickMenuItem(R.id.ic_action_new);
		assertEquals("https://play.google.com/store/apps/developer?id=Symelin",
				shadowOf(actividad).getNextStartedActivity().getDataString());
	}
}

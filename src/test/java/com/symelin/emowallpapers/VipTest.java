/*
 * Checks MainActivity's VIP mode, where images come over HTTP from the gallery host; here
 * ServidorGaleria serves them from stubs/gallery through the JVM proxy settings. Each test starts
 * in VIP mode with the first gallery image loaded. Every image load ends by closing a loading
 * dialog, so tests wait for that dialog before checking. Saves go through DownloadManager, whose
 * request is shadowed so the public destination folder is created as on a device.
 */
package com.symelin.emowallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import example.wallpapers.ServidorGaleria;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPeticionDescarga.class)
public class VipTest {
	private HttpServer servidor;
	private MainActivity actividad;

	@After
	public void pararServidor() {
		// stop(0) shuts the server down without waiting for exchanges still open.
		servidor.stop(0);
	}

	@Before
	public void activarVip() throws Exception {
		// The server starts first, so the proxy properties are set before the app fetches
		// anything.
		servidor = ServidorGaleria.iniciar();
		// Disables the cookie notice so the latest dialog after the VIP click is the loading one.
		RuntimeEnvironment.getApplication().getSharedPreferences("localPreferences", 0).edit()
				.putBoolean("isFirstRun", false).commit();
		actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(actividad).clickMenuItem(R.id.ic_action_vip);
		esperarCarga();
	}

	/** Espera a que FetchItems termine y cierre su diálogo de carga. */
	private void esperarCarga() throws InterruptedException {
		// Expects the latest dialog to be the loading progress dialog.
		ProgressDialog carga = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(actividad.getString(R.string.loading), shadowOf(carga).getMessage());
		// Polls up to 500 times, 10 ms apart, for about five seconds. Each pass idles the main
		// looper so that work posted by the load runs and the dialog can close.
		for (int i = 0; i < 500 && carga.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(carga.isShowing());
	}

	private static int color(Bitmap imagen) {
		// Images are compared by their center pixel only.
		return imagen.getPixel(imagen.getWidth() / 2, imagen.getHeight() / 2);
	}

	private static int colorGaleria(int numero) throws Exception {
		// The path is relative to the working directory, the same folder the server reads.
		byte[] datos = Files.readAllBytes(Paths.get("stubs/gallery/a" + numero + ".jpg"));
		return color(BitmapFactory.decodeByteArray(datos, 0, datos.length));
	}

	private int colorMostrado() {
		// In VIP mode the ImageView holds a BitmapDrawable of the downloaded image.
		return color(((BitmapDrawable) ((ImageView) actividad.findViewById(R.id.imageView1)).getDrawable()).getBitmap());
	}

	private int colorDeFondo(int id) {
		return color(((BitmapDrawable) actividad.findViewById(id).getBackground()).getBitmap());
	}

	private void comprobarModo(int fondo, boolean vip) {
		// Lets pending main-thread work run before the backgrounds and menu are read.
		shadowOf(Looper.getMainLooper()).idle();
		int esperado = color(BitmapFactory.decodeResource(actividad.getResources(), fondo));
		assertEquals(esperado, colorDeFondo(R.id.layoudMain));
		assertEquals(esperado, colorDeFondo(R.id.layoudBotones));
		Menu menu = shadowOf(actividad).getOptionsMenu();
		// With VIP on, vipoff is visible and vip and share are hidden; with VIP off it is the
		// reverse.
		assertEquals(!vip, menu.findItem(R.id.ic_action_vip).isVisible());
		assertEquals(vip, menu.findItem(R.id.ic_action_vipoff).isVisible());
		assertEquals(!vip, menu.findItem(R.id.action_share).isVisible());
	}

	@Test
	public void vipMuestraLaPrimeraImagenDeLaGaleria() throws Exception {
		comprobarModo(R.drawable.background_vip, true);
		assertEquals(colorGaleria(1), colorMostrado());
	}

	@Test
	public void losBotonesRecorrenLaGaleriaDandoLaVuelta() throws Exception {
		// From a1, previous wraps round to a15, and next then goes to a1 and a2. Each move waits
		// for its own load.
		actividad.findViewById(R.id.button1).performClick();
		esperarCarga();
		assertEquals(colorGaleria(15), colorMostrado());
		actividad.findViewById(R.id.button2).performClick();
		esperarCarga();
		assertEquals(colorGaleria(1), colorMostrado());
		actividad.findViewById(R.id.button2).performClick();
		esperarCarga();
		assertEquals(colorGaleria(2), colorMostrado());
	}

	private void ponerDeFondo() {
		shadowOf(actividad).clickMenuItem(R.id.ic_action_picture);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void poneDeFondoLaImagenMostradaYNadaSiNoSeCargo() throws Exception {
		// Sin red: la acción usa la imagen ya cargada, sin descargarla otra vez en el hilo principal.
		servidor.stop(0);
		ponerDeFondo();
		WallpaperManager fondos = WallpaperManager.getInstance(actividad);
		assertEquals(colorGaleria(1), color(shadowOf(fondos).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		assertEquals(actividad.getString(R.string.exitowallpaper), ShadowToast.getTextOfLatestToast());

		// La siguiente imagen no llega: el fondo no cambia y no se avisa de un éxito.
		actividad.findViewById(R.id.button2).performClick();
		esperarCarga();
		ponerDeFondo();
		assertEquals(colorGaleria(1), color(shadowOf(fondos).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void guardaLaImagenDeLaGaleriaConElGestorDeDescargas() {
		// Saving enqueues one download of the shown image's URL to Fondos, under a six-letter name
		// from a to v. A toast reports the planned path under external storage.
		shadowOf(actividad).clickMenuItem(R.id.ic_action_save);
		DownloadManager gestor = (DownloadManager) actividad.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(gestor).getRequestCount());
		ShadowPeticionDescarga peticion = (ShadowPeticionDescarga) shadowOf(shadowOf(gestor).getRequest(0));
		assertEquals("http://wallpapers.example/gallery/a1.jpg", peticion.getUri().toString());
		String destino = peticion.getDestination().getPath();
		assertTrue(destino.matches(".*/Fondos/[a-v]{6}\\.jpg"));
		assertEquals("Guardada en " + Environment.getExternalStorageDirectory() + "/Fondos/" + new File(destino).getName(),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void salirDeVipVuelveALasImagenesPropias() {
		// Leaving VIP restores the normal background and menu and shows the own image at the
		// current index num again.
		shadowOf(actividad).clickMenuItem(R.id.ic_action_vipoff);
		comprobarModo(R.drawable.background, false);
		int mostrada = colorMostrado();
		Bitmap propia = BitmapFactory.decodeResource(actividad.getResources(), actividad.reseArray[actividad.num]);
		assertEquals(color(propia), mostrada);
	}
}

package com.symelin.emowallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import example.wallpapers.ServidorGaleria;

/**
 * Arranca la aplicación en Robolectric como Android arranca su actividad de inicio, con el
 * servidor de la galería VIP, y guarda una imagen de su pantalla en target/screen.png.
 * Se ejecuta con: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void arrancar() throws Exception {
		ServidorGaleria.iniciar();
		Intent inicio = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity actividad = Robolectric.buildActivity(
				Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class), inicio).setup().get();

		View pantalla = actividad.getWindow().getDecorView();
		Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(imagen));
		try (FileOutputStream salida = new FileOutputStream("target/screen.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
	}
}

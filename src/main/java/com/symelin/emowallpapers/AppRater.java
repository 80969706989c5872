/*
 * Counts app launches in a private preferences file and shows a rate-the-app dialog once both a
 * launch count and a number of days have been reached; the same dialog is offered on exit. Both
 * paths share one dialog builder. Its rate and decline buttons set a flag that makes every later
 * launch check return at once. "Later" changes nothing, so the prompt comes back on the next
 * launch that still meets both thresholds.
 */
package com.symelin.emowallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/////// PEDIR AL USUARIO QUE VALORE LA APLICACION ///////
public class AppRater {
	/**
	 * Nombre del fichero de preferencias donde se guardan los datos del AppRater.
	 */
	public static final String LIBRERIADATOS = "apprater";

	/**
	 * The launch prompt needs both thresholds met: at least 3 days since the first launch and at
	 * least 7 launches.
	 */
	private static final int DIAS_HASTA_PEDIR = 3;
	private static final int LANZAMIENTOS_HASTA_PEDIR = 7;

	private static final String NO_MOSTRAR = "nomostrar";
	private static final String LANZAMIENTOS = "lanzamientos";
	private static final String FECHA_PRIMER_LANZAMIENTO = "fechaprimerlanzamiento";

	public static void app_launched(Context contexto) {
		SharedPreferences prefs = contexto.getSharedPreferences(LIBRERIADATOS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(NO_MOSTRAR, false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		long lanzamientos = prefs.getLong(LANZAMIENTOS, 0) + 1;
		editor.putLong(LANZAMIENTOS, lanzamientos);

		// Zero means no date is stored yet, so the first launch stores the current time and later
		// launches keep it.
		long fechaPrimerLanzamiento = prefs.getLong(FECHA_PRIMER_LANZAMIENTO, 0);
		if (fechaPrimerLanzamiento == 0) {
			fechaPrimerLanzamiento = System.currentTimeMillis();
			editor.putLong(FECHA_PRIMER_LANZAMIENTO, fechaPrimerLanzamiento);
		}

		// 3 * 24 * 60 * 60 is 259200 in int, and multiplying by 1000L makes it a long of
		// 259,200,000 ms, which is three days. For example, an eighth launch whose first launch
		// was four days ago passes.
		if (lanzamientos >= LANZAMIENTOS_HASTA_PEDIR
				&& System.currentTimeMillis() >= fechaPrimerLanzamiento + DIAS_HASTA_PEDIR * 24 * 60 * 60 * 1000L) {
			mostrarDialogo(contexto, editor, "Si te gusta la aplicación, ¿nos dedicas un momento para valorarla?");
		}
		// This runs right after the dialog is shown, without waiting for a choice, so the updated
		// counters are saved whatever the user picks. The button handlers later commit their flag
		// through the same editor.
		editor.commit();
	}

	/////// DIALOGO DE SALIDA ///////
	public static void showEndDialog(final Activity actividad, SharedPreferences.Editor editor) {
		// La actividad se cierra cuando el diálogo se cierra, elija lo que elija el usuario.
		mostrarDialogo(actividad, editor, "Antes de salir, ¿nos dedicas un momento para valorar la aplicación?")
		.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				actividad.finish();
			}
		});
	}

	/**
	 * Builds and shows the dialog at once, then returns it so a caller can attach listeners.
	 */
	private static AlertDialog mostrarDialogo(final Context contexto, final SharedPreferences.Editor editor, String mensaje) {
		return new AlertDialog.Builder(contexto)
		.setTitle("Valorar")
		.setMessage(mensaje)
		.setPositiveButton("Valorar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				editor.putBoolean(NO_MOSTRAR, true).commit();
				// Opens the store page for this app's package; the tests expect
				// ...details?id=com.symelin.emowallpapers.
				contexto.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + contexto.getPackageName())));
			}
		})
		.setNeutralButton("Más tarde", null)
		.setNegativeButton("No, gracias", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				editor.putBoolean(NO_MOSTRAR, true).commit();
			}
		})
		.show();
	}
}

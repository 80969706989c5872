// Test-scope shadow of DownloadManager.Request. Robolectric's own applies Android 10's rule for
// public folders at every target; an app that targets below 29, as this one does, takes the legacy
// path on a device: any public folder, made if missing. This shadow restores that path.
package com.symelin.emowallpapers;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

@Implements(DownloadManager.Request.class)
public class ShadowPeticionDescarga extends ShadowDownloadManager.ShadowRequest {
	@RealObject DownloadManager.Request peticion;

	@Implementation
	@Override
	protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
		File carpeta = Environment.getExternalStoragePublicDirectory(dirType);
		carpeta.mkdirs();
		setDestinationFromBase(carpeta, subPath);
		return peticion;
	}
}

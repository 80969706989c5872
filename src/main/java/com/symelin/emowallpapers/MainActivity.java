package com.symelin.emowallpapers;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.parse.PushService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class MainActivity extends ActionBarActivity {
	private static final String MY_AD_UNIT_ID 		= "ca-app-pub-0000000000000000/0000000001";
	private static final String MY_AD_INTERSTITIAL_ID 			= "ca-app-pub-0000000000000000/0000000002";
	protected static AdView adView;
	protected static AdRequest adRequest;
	private 	static  InterstitialAd interstitial;
	private ShareActionProvider mShareActionProvider;
	private Uri imageUri;
	public int num =0;
	public int num_de_clicks =0;
	public int multiplo =7;
	public static String PACKAGE_NAME;

	/**
	 * Caracteres con los que se generará el nombre de la imagen.
	 */
	private static final String ALLOWED_CHARACTERS ="abcdefghijklmnopqrstuv";



	public int vipon;

	//DATOS PARA CARGAR  VARIABLE CON IMAGENEES

	Field[] ID_Fields = R.raw.class.getFields();

	/**
	 * Filled by the instance initializer below, which runs before onCreate, so every index into
	 * reseArray is ready by then. It holds the R.raw resource ids in the order getFields returns
	 * them, and ID_Fields must stay declared above it.
	 */
	int[] reseArray = new int[ID_Fields.length] ;

	{
		for(int i=0 ; i < ID_Fields.length ; i++) {
			try {
				reseArray[i] = ID_Fields[i].getInt(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}


	@Override public void onStart() {
		super.onStart();

		final SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
		boolean isFirstRun = settings.getBoolean("isFirstRun", true);
		// The dialog comes back on every onStart until the negative button stores false. The
		// positive button only opens the browser and leaves the flag set.
		if (isFirstRun)
		{
			new AlertDialog.Builder(this)
			.setTitle("Cookies")
			.setMessage(getString(R.string.msgcookies))
			.setPositiveButton(R.string.masinfo, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// browse to page


					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/intl/es/policies/privacy/partners/"));
					startActivity(browserIntent);
				}
			})
			.setNegativeButton(R.string.clscookies, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					settings.edit().putBoolean("isFirstRun", false).commit();
				}
			})

			.show();
		}
	}

	@Override public void onPause() {
		// adView is static and set in onCreate, so these lifecycle calls assume onCreate has
		// already run.
		adView.pause();

		super.onPause();
	}

	@Override public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		// Lets network calls made on this thread run without a strict-mode violation.
		StrictMode.setThreadPolicy(policy);

		ParseAnalytics.trackAppOpened(getIntent());
		PushService.setDefaultPushCallback(this,MainActivity.class );

		//SEGUIMIENTO DE INSTALACIONES
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		installation.saveInBackground();
		AppRater.app_launched(this);

		//inicializar BANNER ADMOB
		LinearLayout layout = (LinearLayout)findViewById(R.id.anuncio);
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);

		////instanciar  el anuncio intersticial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MY_AD_INTERSTITIAL_ID);

		//COGER UN  CODIGO DE INICIALIZACION ////////////
		adRequest = new AdRequest.Builder().build();



		//AÑADIR EL ANUNCIO DE BANNER AL LAYOUT
		layout.addView(adView);



		//LLAMAR A LA CARGA DE LOS ANUNCIOS
		adView.loadAd(adRequest);
		// The banner and the interstitial share the same AdRequest.
		interstitial.loadAd(adRequest);


		//LLAMAR AL SIGUIENTE ANUNCIO CUANDO SE CIERRA EL ACTUAL
		interstitial.setAdListener(new AdListener() {
			// Loads a new interstitial after each one closes, so displayInterstitial has one ready
			// next time.
			public void onAdClosed() {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});

		//DATOS PARA CAMBIAR EL TIPO DE FONT
		Typeface typeface =Typeface.createFromAsset(getAssets(), "fuente.ttf");
		Button n = (Button)findViewById(R.id.button1);
		n.setTypeface(typeface);

		Button nn = (Button)findViewById(R.id.button2);
		nn.setTypeface(typeface);

		//SCALAR IMAGEN
		ImageView img = (ImageView)findViewById(R.id.imageView1);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 

		int min = 0;
		int max = ID_Fields.length-1;
		Random r = new Random();
		// Picks an index from 0 to ID_Fields.length-1; with 10 raw files this is nextInt(10),
		// giving 0..9. If R.raw is empty, nextInt(0) throws IllegalArgumentException.
		int i1 = r.nextInt(max - min + 1) + min;

		img.setImageResource(reseArray[i1]);
		num=i1;
		num_de_clicks=0;
		multiplo=7;

		// IralMarket builds its store link from this value, so it must be set before any menu
		// click.
		PACKAGE_NAME = getApplicationContext().getPackageName();

	}


	//LLAMAR A LA CARGA DEL ANUNCIO INTERSTICIAL
	public void displayInterstitial() {
		// Shows the interstitial only if one is loaded; otherwise it does nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		 getMenuInflater().inflate(R.menu.main, menu);

         getSupportActionBar().setDisplayShowTitleEnabled(false);
         getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
		//MANAREJO DE BOTONES DE ACTION BAR
		////INICIO BUSCAR BOTON 1 PARA LANZAR VIP

			MenuItem itemVIP = menu.findItem(R.id.ic_action_vip);
			MenuItem itemVIP2 = menu.findItem(R.id.ic_action_vipoff);

			itemVIP.setVisible(true);    itemVIP2.setVisible(false);


			if (vipon==1) {
				itemVIP.setVisible(false);   itemVIP2.setVisible(true);  menu.findItem(R.id.action_share).setVisible(false);
			} else {
				itemVIP.setVisible(true);    itemVIP2.setVisible(false); menu.findItem(R.id.action_share).setVisible(true);
			}


		////FIN BUSCAR BOTON 1 PARA LANZAR VIP



		//ACTIVAR EL BOTON DE ACTON DE COMPARTIR EN  LA TASKBAR
		MenuItem shareItem = menu.findItem(R.id.action_share);
		mShareActionProvider = (ShareActionProvider)MenuItemCompat.getActionProvider(shareItem);

		//PONER LA IMAGEN A COMPARTIR
		mShareActionProvider.setShareIntent(getDefaultIntent());

		return super.onCreateOptionsMenu(menu);
	}


	private Intent getDefaultIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);

		// Also overwrites the imageUri field. The path ends in the numeric resource id, not the
		// resource name.
		imageUri =  Uri.parse("android.resource://" + getPackageName() + "/raw/" + reseArray[num]);


		intent.setType("image/*");

		intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);

		return intent;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		switch (id) {
			case R.id.ic_action_picture:

				// In VIP mode setWallPaperURL uses the bitmap that FetchItems loaded and showed.
				showDialog();

				return true;

			case R.id.ic_action_save:

				////SI ESTA ACTIVA LA VENTANA VIP GUARDAR LA IMAGEN TAMBIEN//////
				if (vipon==1){
					downloadFile(ImagenesGaleriaVip[numeroGaleriaVip],1);
				} else {
					saveImage();
				}     			  
				return true;

			case R.id.ic_action_favorite:

				IralMarket();

				return true;

			case R.id.ic_action_new:

				IralMarketDesarrollador();

				return true;

				///VIP OFF ----> ON

			case R.id.ic_action_vip:

				vipon=1;

				// Rebuilds the action bar through onCreateOptionsMenu, which shows or hides the
				// VIP, VIP-off and share items according to vipon.
				invalidateOptionsMenu();

				LinearLayout layoutfondo = (LinearLayout)findViewById(R.id.layoudMain);
				layoutfondo.setBackgroundResource(R.drawable.background_vip);

				LinearLayout layoutbotones = (LinearLayout)findViewById(R.id.layoudBotones);
				layoutbotones.setBackgroundResource(R.drawable.background_vip);

				// Entering VIP mode always starts at the first gallery URL.
				numeroGaleriaVip=0;
				url=ImagenesGaleriaVip[numeroGaleriaVip];
				imageView = (ImageView)findViewById(R.id.imageView1);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 
				// url and imageView must both be set before this line, because FetchItems reads
				// url in the background and writes to imageView in onPostExecute.
				new FetchItems().execute();

				return true;  

				///VIP ON ----> OFF

			case R.id.ic_action_vipoff:

				vipon=0;

				invalidateOptionsMenu();

				LinearLayout layoutfondo2 = (LinearLayout)findViewById(R.id.layoudMain);
				layoutfondo2.setBackgroundResource(R.drawable.background);

				LinearLayout layoutbotones2 = (LinearLayout)findViewById(R.id.layoudBotones);
				layoutbotones2.setBackgroundResource(R.drawable.background);

				ImageView img = (ImageView)findViewById(R.id.imageView1);
				img.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 

				int min = 0;
				int max = ID_Fields.length-1;
				Random r = new Random();
				// Leaving VIP mode shows a random local image, as onCreate does.
				int i1 = r.nextInt(max - min + 1) + min;

				img.setImageResource(reseArray[i1]);
				num=i1;

				return true;  


		}

		return super.onOptionsItemSelected(item);
	}

	private void setWallPaper() {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

		try {

			imageUri =  Uri.parse("android.resource://" + getPackageName() + "/raw/" + reseArray[num]);

			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
			wallpaperManager.setBitmap(bitmap);

			Toast toast = Toast.makeText(this,R.string.exitowallpaper, Toast.LENGTH_LONG);
			toast.show();


		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	private void setWallPaperURL() {

		WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

		// The last gallery image did not load, so there is no wallpaper to set.
		if (ultimoBitMapVip == null) {
			return;
		}

		try {

			wallpaperManager.setBitmap(ultimoBitMapVip);

			Toast toast = Toast.makeText(this,R.string.exitowallpaper, Toast.LENGTH_LONG);
			toast.show();


		} catch (IOException e) {

			e.printStackTrace();
		}
	}


	/////DIALOGO ANTES DE PONER EL WALLPAPER
	private void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.titulowallpaper);


		builder.setPositiveButton(R.string.SIwallpaper,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {


				if (vipon==1){
					setWallPaperURL();
				} else {
					setWallPaper();}

				dialog.dismiss();
			}
		});

		builder.setNegativeButton(R.string.NOwallpaper,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}





	////////CLASES PARA CONTROL DE CAMBIAR IMAGENES////////		

	public void Adelante(View view) {

		if (vipon==1) {
			numeroGaleriaVip++;

			// Wraps past the last URL back to 0, keeping numeroGaleriaVip within 0..length-1.
			if (numeroGaleriaVip > ImagenesGaleriaVip.length-1 ) {
				numeroGaleriaVip = 0;
			}


			url=ImagenesGaleriaVip[numeroGaleriaVip];
			imageView = (ImageView)findViewById(R.id.imageView1);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 
			new FetchItems().execute();
			num_de_clicks++;
			// The gap between interstitials grows with each one: the first comes on the 7th click,
			// the next 9 clicks later, then 11, and so on. The count and the gap change even when
			// no ad is loaded, so that turn is skipped rather than retried.
			if (num_de_clicks % multiplo==0) {
				displayInterstitial();
				num_de_clicks = 0;  multiplo = multiplo+2;
			} 

		} else {
			num++;

			// Wraps to the first raw image after the last one.
			if (num > ID_Fields.length-1) {
				num =0;
			}

			ImageView img = (ImageView)findViewById(R.id.imageView1);

			img.setImageResource(reseArray[num]);

			// The share intent follows num, so the image shared is always the one shown.
			mShareActionProvider.setShareIntent(getDefaultIntent());

			num_de_clicks++;
			if (num_de_clicks % multiplo==0) {
				displayInterstitial();
				num_de_clicks = 0;  multiplo = multiplo+2;
			} 
		}  		

	}

	public void Atras(View view) {

		if (vipon==1) {
			numeroGaleriaVip--;

			if (numeroGaleriaVip < 0) {
				// Wraps below 0 to the last URL, e.g. index 14 of the 15 entries.
				numeroGaleriaVip = ImagenesGaleriaVip.length-1;
			}


			url=ImagenesGaleriaVip[numeroGaleriaVip];
			imageView = (ImageView)findViewById(R.id.imageView1);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 
			new FetchItems().execute();
			num_de_clicks++;
			if (num_de_clicks % multiplo==0) {
				displayInterstitial();
				num_de_clicks = 0;  multiplo = multiplo+2;
			} 


		} else {
			num--;

			if (num < 0 ) {
				num = ID_Fields.length-1 ;
			}


			ImageView img = (ImageView)findViewById(R.id.imageView1);

			img.setImageResource(reseArray[num]);

			mShareActionProvider.setShareIntent(getDefaultIntent());

			num_de_clicks++;
			if (num_de_clicks % multiplo==0) {
				displayInterstitial();
				num_de_clicks = 0;  multiplo = multiplo+2;
			} 
		}  		

	}

	public void Aleatorio(View view) {

		showDialog();
	}

	////// Descargar Imagen ///////

	/////////COGER IMAGEN PARA GUARDAR////////////////<>

	void saveImage() {

		try {	 

			imageUri =  Uri.parse("android.resource://" + getPackageName() + "/raw/" + reseArray[num]);



			Bitmap bitMapImg = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);



			String path = Environment.getExternalStorageDirectory().toString();

			// Create a name for the saved image

			path = path + "/" + getString(R.string.NombreApp);


			File file = new File(path);
			// The result of mkdirs is ignored, and an existing folder is left as it is.
			file.mkdirs();



			// Six letters from a 22-letter set give 22^6 = 113,379,904 names. No existing-file
			// check is made, so a repeated name overwrites the earlier file.
			File filename = new File(path +  "/" + getRandomString(6) + ".jpg"  );
			FileOutputStream out = new FileOutputStream(filename);    
			bitMapImg.compress(Bitmap.CompressFormat.JPEG, 90, out);


			out.flush();
			out.close();


			// Registers the saved file with the media store so gallery apps list it.
			MediaStore.Images.Media.insertImage(getContentResolver(), filename.getAbsolutePath(), filename.getName(), filename.getName());

			String textoydireccion = getString(R.string.savedin) + " " + filename;
			Toast.makeText(getApplicationContext(), textoydireccion, Toast.LENGTH_LONG).show();

		} catch (Exception e) {
			// Any failure here is only logged, and no toast is shown.
			e.printStackTrace();
		}
	} 




	////CLASE QUE DESACARGA EL ARCHIVO ////
	public void downloadFile(String urlImagen, int Mensaje) {
		File direct = new File(Environment.getExternalStorageDirectory()
				+ "/" + getString(R.string.NombreApp));

		// Keeps the last generated file name in nombreimagenaux.
		String nombreImagen = getRandomString(6) + ".jpg";
		nombreimagenaux = nombreImagen;

		if (!direct.exists()) {
			direct.mkdirs();
		}

		DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

		Uri downloadUri = Uri.parse(urlImagen);

		DownloadManager.Request request = new DownloadManager.Request(
				downloadUri);

		// Wi-Fi or mobile data is allowed, but not while roaming.
		request.setAllowedNetworkTypes(
				DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE)
				.setAllowedOverRoaming(false).setTitle("Demo")
				.setDescription("Something useful.")
				.setDestinationInExternalPublicDir(
						"/" + getString(R.string.NombreApp),
						nombreImagen);

		// The download is queued and runs in the background. The toast below gives the planned
		// path before the file exists.
		mgr.enqueue(request);

		String textoydireccion = getString(R.string.savedin)
				+ " "
				+ Environment.getExternalStorageDirectory().toString()
				+ "/" + getString(R.string.NombreApp) + "/"
				+ nombreImagen;
		// Only a value of 1 shows the toast, and any other value downloads silently.
		if (Mensaje == 1) {
			Toast.makeText(getApplicationContext(), textoydireccion,
					Toast.LENGTH_LONG).show();
		}

	}




	//////////////////METODOS DE COGER IMAGENES 
	public static Bitmap getBitmapFromURL(String src) {
		// Returns null when an IOException occurs or when the data does not decode to a bitmap.
		Bitmap bitmap = null;
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
		} catch (IOException e) {
		}
		return bitmap;
	}

	/////Metodo para generar nombre al azar///////////

	private static String getRandomString( int sizeOfRandomString )
	{
		Random random = new Random();

		// Creamos el string donde cargaremos los caracteres aleatorios
		StringBuilder sb = new StringBuilder();

		// A size of 0 returns an empty string.
		for ( int i = 0; i < sizeOfRandomString; ++i )
			sb.append( ALLOWED_CHARACTERS.charAt( random.nextInt(ALLOWED_CHARACTERS.length() ) ) );

		return sb.toString();

	}

	//////////ABRIR EL NAVEGADOR DE MARKET /////////
	void IralMarket()

	{
		String url = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

		Intent marketIntent=new Intent(Intent.ACTION_VIEW);

		//Enviamos la url
		marketIntent.setData(Uri.parse(url));

		startActivity(marketIntent);
	}

	//////////ABRIR EL NAVEGADOR DE MARKET /////////
	void IralMarketDesarrollador()

	{
		String url = "https://play.google.com/store/apps/developer?id=" + getString(R.string.NombreDesarrollador);

		Intent marketIntent=new Intent(Intent.ACTION_VIEW);

		//Enviamos la url
		marketIntent.setData(Uri.parse(url));

		startActivity(marketIntent);
	}

	/////// CARGAR DIALOG DE SALIDA PARA APPRATER  ///////
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// do something on back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Shows the closing dialog and keeps the back key, so the activity stays open until the
			// dialog closes and AppRater finishes it.
			SharedPreferences prefs = getSharedPreferences(AppRater.LIBRERIADATOS, Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = prefs.edit();		

			//////////////////
			AppRater.showEndDialog(this, editor);
			return true;

		}

		// Any other key returns false without calling super, so default handling is skipped for
		// it.
		return false;
	}




	/////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////
	//////////////////////CLASES PRIVADAS PARA DESCARGAR IMAGENES
	////////ADICIONALES I OTRAS/////////////////////
	///////////////////////////////////////////////////////

	private class FetchItems extends AsyncTask<String,Bitmap,Bitmap> {


		/**
		 * A new dialog is made for each task, and each FetchItems instance is executed only once.
		 */
		ProgressDialog progDialog =new ProgressDialog(MainActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			String TextoLoading = getString(R.string.loading);
			progDialog.setMessage(TextoLoading);
			progDialog.setIndeterminate(false);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Cancelling the dialog only closes it. The task keeps running and onPostExecute still
			// sets the image.
			progDialog.setCancelable(true);

			progDialog.show();
			// Until this image arrives there is no gallery image to set as the wallpaper.
			ultimoBitMapVip = null;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Reads the outer url field when the task runs, not params, so url must be set before
			// execute(). A later click that changes url first changes which image this task loads.
			Bitmap imagenBitmap = downloadImage(url);


			return imagenBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap imagen) {
			try
			{

				progDialog.dismiss();

				// A null bitmap clears the image. Exceptions here are swallowed, so a failed load
				// leaves no message. The wallpaper action uses the bitmap kept here.
				imageView.setImageBitmap(imagen);
				ultimoBitMapVip = imagen;

			}
			catch (Exception e)
			{

			}
		}



		////////Metodo abrir la imagen en JPEG o PNG/////

		private Bitmap downloadImage(String url) {
			// Initialize the bitmap
			Bitmap bitmap = null;

			// Create a new options object
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// A sample size of 1 decodes the image at full resolution.
			bmOptions.inSampleSize = 1;

			// Try decoding the stream, catching IOException
			try {
				InputStream stream = getHttpConnection(url);
				bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Return the bitmap
			return bitmap;
		}

		//CONEXION HTTP
		private InputStream getHttpConnection(String urlString)
				throws IOException {
			// Initialize an input stream
			InputStream stream = null;

			// Open the URL; errors while connecting are caught and logged
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();

			try {
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();

				// Only a 200 response gives a stream. Any other code, or a caught error, returns
				// null.
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					stream = httpConnection.getInputStream();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Return the stream
			return stream;
		}
	}//FIN CLASE FetchItems //**************************** 





	/////////////////// CAMBIAR GALERIA DE VIPSOS MARCAS DE AGUA ADO
	ImageView imageView;
	Bitmap ultimoBitMapVip;
	String url;
	String nombreimagenaux;
	/**
	 * Index into ImagenesGaleriaVip. Adelante and Atras keep it within 0..length-1.
	 */
	public int numeroGaleriaVip=0;

	String[] ImagenesGaleriaVip = { "http://wallpapers.example/gallery/a1.jpg",
			"http://wallpapers.example/gallery/a2.jpg",
			"http://wallpapers.example/gallery/a3.jpg",
			"http://wallpapers.example/gallery/a4.jpg",
			"http://wallpapers.example/gallery/a5.jpg",
			"http://wallpapers.example/gallery/a6.jpg",
			"http://wallpapers.example/gallery/a7.jpg",
			"http://wallpapers.example/gallery/a8.jpg",
			"http://wallpapers.example/gallery/a9.jpg",
			"http://wallpapers.example/gallery/a10.jpg",
			"http://wallpapers.example/gallery/a11.jpg",
			"http://wallpapers.example/gallery/a12.jpg",
			"http://wallpapers.example/gallery/a13.jpg",
			"http://wallpapers.example/gallery/a14.jpg",
			"http://wallpapers.example/gallery/a15.jpg" };




}

/*
 * Startup screen that decides where the app opens. onCreate reports a download count once per
 * install on a background AsyncTask. It then starts a thread that waits 100 ms and posts
 * OpenNextScreen to the UI thread. That runnable parses an incoming image view intent, if there is
 * one. It opens the main gallery when no app lock is set, or UnlockActivity when one is, and
 * finishes the splash.
 */
package egi.gallery.photovideo.Pattern;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class SplashActivity extends AppCompatActivity {

	Thread thread;
	private static String INSTALL_PREF = "install_pref_infius";
	public static final String HOST_URL="http://counter.example/adservice/";
	int myNum=0;
	private Context mContext;
	private String path;
	private String albumname;
	private int success;
	ProgressDialog dialog;

	SharedPreferences settings;

	public static String ACTION_VIEW="false";
	/**
	 * Static, so once an image view intent sets it to true it stays true for later instances
	 * within the same process.
	 */
	public static String ACTION_VIEW1="false";
	String album;
	String result="";
	boolean lock_value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_splash);
		mContext=getApplicationContext();

		getWindow().setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN ,
				WindowManager.LayoutParams. FLAG_FULLSCREEN);

			// checkNewInstall returns the flag as it was before being set, so the counter is sent
			// only on a launch where the flag was still false.
			if(!checkNewInstall()){
				new UpdateDownloadCounter().execute();
			}
			thread = new StartupThread();
			thread.start();
		}
//--------------------Check New Install-----------------------
		private boolean checkNewInstall() {
			// The preference file is named after the package. Example: the first launch reads
			// false, writes true and returns false; every later launch reads and returns true.
			SharedPreferences pref = getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
			boolean flag = pref.getBoolean(INSTALL_PREF, false);

			if(!flag){
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean(INSTALL_PREF, true);
				editor.commit();
			}
			return flag;

		}
//--------------------Update Download Counter-----------------
		private void updateDownloadCounter() {

		// Network calls cannot run on the Android main thread, so this method is called only from
		// UpdateDownloadCounter.doInBackground.
		String adurl=Ever_Green_3D_gallery_const.COUNTER_SERVER + "updatedownloadcount.php";

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(adurl);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("packagename",getApplicationContext().getPackageName()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			String result = EntityUtils.toString(response.getEntity());
			// The response body is kept in the result field; a request that throws leaves the
			// field at its previous value.
			this.result=result;
			Log.i("updateDownloadCounter: ",""+getApplicationContext().getPackageName());

		} catch (ClientProtocolException e) {


		} catch (IOException e) {

		}
	}

//-------------------- Async Task Download Counter--------------
		private class UpdateDownloadCounter extends AsyncTask<Void,Void,Void>
		{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... input) {
				updateDownloadCounter();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			}
		}
//---------------------Start Up Thread -----------------------
		private class StartupThread extends Thread {

		@Override
		public void run() {
			try {
				// This runs off the UI thread, so starting the next activity is posted back
				// through runOnUiThread.
				sleep(100);
				runOnUiThread(new OpenNextScreen());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			super.run();
		}

		private class OpenNextScreen implements Runnable {
			@Override
			public void run() {
				handleReceivedIntent();
				// Both branches choose between the same two screens by the stored lock flag; they
				// differ only in the Context used for the Intent.
				if(ACTION_VIEW1.equalsIgnoreCase("true"))
				{
					lock_value = Constant.getApplicationLockvalue(SplashActivity.this);
					if (!lock_value) {
						Intent mIntent = new Intent(SplashActivity.this,Ever_Green_3D_gallery_Main.class);
						startActivity(mIntent);

					}
					else {
						Intent mIntent = new Intent(SplashActivity.this, UnlockActivity.class);
						startActivity(mIntent);
					}
				}
				else {
					lock_value = Constant.getApplicationLockvalue(SplashActivity.this);
					if (!lock_value) {
						Intent i = new Intent(getBaseContext(), Ever_Green_3D_gallery_Main.class);
						startActivity(i);

					}
					else {
						Intent i = new Intent(getBaseContext(), UnlockActivity.class);
						startActivity(i);
					}
				}
				// Finishing removes the splash from the back stack, so pressing back on the next
				// screen does not return here.
				finish();


			}
		}
	}
//----------------------Handle Intent -----------------------
	private void handleReceivedIntent() {
		Intent i = getIntent();
		String action = i.getAction();
		String type = i.getType();
		// Only a view action with an image MIME type is parsed; any other launch leaves
		// ACTION_VIEW1 unchanged.
		if (Intent.ACTION_VIEW.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				Uri uri=i.getData();

				String s=uri.toString();
				String decoded_uri_String = Uri.decode(s);
				ACTION_VIEW1="true";
				album=decoded_uri_String.substring(0, decoded_uri_String
						.lastIndexOf("/"));
				albumname=album.substring(album.lastIndexOf("/") + 1, album
						.length());
				path=decoded_uri_String.substring(
						s.lastIndexOf("///") + 2, decoded_uri_String.length());
				Log.d("albumname",albumname);
			}
		}
	}
}

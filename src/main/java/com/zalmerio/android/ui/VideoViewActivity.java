/*
 * Plays a video from the VIDEO_URL intent extra in a VideoView with media controls and shows a
 * progress dialog until the player is prepared. Failures while styling the dialog are caught
 * separately, so they do not stop playback. If setting up playback throws, a toast is shown and
 * the dialog is dismissed.
 */
package com.zalmerio.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zalmerio.app.R;

public class VideoViewActivity extends Activity{

	private String TAG = "VideoViewActivity";
	MediaController mediaController = null;
	
	VideoView videoView = null;
	
	ProgressDialog pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_farmsteaddetails_videoview_layout);

		videoView = (VideoView) findViewById(R.id.fragment_farmsteaddetails_product_video);
		try {
			pDialog = new ProgressDialog(this);
			pDialog.setTitle("Loading");
			pDialog.setMessage("Please wait....");
			pDialog.setIndeterminate(false);
		    pDialog.setCancelable(true);
			pDialog.show();
			TextView messageText = (TextView)pDialog.findViewById(android.R.id.message);
			Typeface face=Typeface.createFromAsset(getAssets(), "fonts/CronosPro-Regular.otf");
			messageText.setTypeface(face);

			// The framework dialog's title view has no public id constant, so it is looked up by
			// name in the "android" package; if it is not found, the exception is caught below.
			int DialogTitleID = getResources().getIdentifier("alertTitle", "id", "android");
			TextView View_title = (TextView) pDialog.findViewById(DialogTitleID);
			View_title.setTypeface(face);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try {
			// A missing extras bundle or URL throws here or in Uri.parse, which leads to the toast
			// in the catch block.
			String url = getIntent().getExtras().getString("VIDEO_URL");
			Log.d(TAG, "Video URL : "+url);
			Uri video = Uri.parse(url);

			MediaController mediaController = new MediaController(VideoViewActivity.this);
			mediaController.setMediaPlayer(videoView);
			videoView.setVideoURI(video);
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			// A start before the video is prepared is held by VideoView until playback is ready;
			// onPrepared then dismisses the dialog and calls start again.
			videoView.start();
			Log.d(TAG, "Video URI : " + video);
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					if ( pDialog != null && pDialog.isShowing())
						pDialog.dismiss();

					videoView.start();
				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
			Toast.makeText(this, "Video failed to load.", Toast.LENGTH_SHORT).show();
			if ( pDialog != null && pDialog.isShowing())
				pDialog.dismiss();
		}
	}


	@Override
	public void onBackPressed() {
		if (mediaController != null && mediaController.isShowing()) {
			
				videoView.stopPlayback();
		}
		finish();
		super.onBackPressed();
	}


	@Override
	protected void onPause() {

		// The check reads the field, not the local controller created in onCreate.
		if (mediaController != null && mediaController.isShowing()) {
				videoView.stopPlayback();
				finish();
		}
		super.onPause();
	}

}

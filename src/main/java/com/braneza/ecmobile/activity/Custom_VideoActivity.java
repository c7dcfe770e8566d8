/*
 * Inflates the video layout, attaches playback controls, sets the extra's URI and starts at once.
 * VideoView prepares the stream asynchronously, so playback begins once it is ready.
 */
package com.braneza.ecmobile.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.valviza.xiyihuanghou.R;

/**
 * 视频广告: plays the video at the "videourl" extra, with the standard playback controls.
 */
public class Custom_VideoActivity extends BaseActivity {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_video);

		String url = getIntent().getStringExtra("videourl");
		videoView = (VideoView) findViewById(R.id.custom_video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(url));
		// Focus lets the view and its controller receive key events.
		videoView.requestFocus();
		videoView.start();
	}
}

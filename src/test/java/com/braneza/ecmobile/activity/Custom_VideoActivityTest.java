/*
 * Checks that Custom_VideoActivity points its VideoView at the videourl extra and has started
 * playback, as recorded by Robolectric's ShadowVideoView.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import android.content.Intent;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Custom_VideoActivityTest {

    /** J9: the video at videourl plays. */
    @Test
    public void playsTheVideo() {
        String url = "http://video.shop.example/intro.mp4";
        Activity a = Robolectric.buildActivity(Custom_VideoActivity.class,
                new Intent().putExtra("videourl", url)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.custom_video_view));
        assertEquals(url, video.getVideoURIString());
        // START is the state the shadow records once playback has been started.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}

// Stand-in for the Polyv video SDK's player view (ui.VideoView), written from this app's calls: the video service can't be reached here.
package com.easefun.polyvsdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The video player: shows the video id and a short note that video is not available here.
 * {@code onBack()} is true only when it handled the back key (leaving full screen); it never
 * goes full screen here, so it is always false.
 */
public class VideoView extends FrameLayout {

    private final FrameLayout fullScreenContainer;
    private final TextView messageView;
    private String videoId;

    public VideoView(Activity activity, String videoId, FrameLayout fullScreenContainer) {
        super(activity);
        this.fullScreenContainer = fullScreenContainer;
        messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(videoId);
    }

    public void play(String videoId, int bitRate, boolean startNow, boolean isLocal) {
        show(videoId);
    }

    private void show(String videoId) {
        this.videoId = videoId;
        messageView.setText("Video is not available here (" + videoId + ")");
    }

    public boolean onBack() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}

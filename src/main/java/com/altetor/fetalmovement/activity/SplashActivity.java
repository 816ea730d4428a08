/*
 * Shows a full-screen splash layout, then after 500 ms opens the main activity and finishes
 * itself. onCreate requests the no-title feature and fullscreen flags before setContentView, since
 * window features must be set before content, then posts the jump on a shared handler. onDestroy
 * removes the pending runnable, so no jump happens after the splash is gone.
 */
package com.altetor.fetalmovement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.altetor.fetalmovement.R;

public class SplashActivity extends Activity {
    /**
     * Shared by all instances; each instance removes its own jumpRunnable in onDestroy.
     */
    private static Handler handler = new Handler();
    private Runnable jumpRunnable = new SplashTask(this);
    private long delayMillis = 500;

    private void scheduleJump() {
        handler.postDelayed(jumpRunnable, delayMillis);
    }

    /**
     * Run by the delayed runnable; the slide transition is set right after starting the main
     * activity and finishing this one.
     */
    final void openMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        this.finish();
        overridePendingTransition(
                R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        scheduleJump();
    }

    @Override
    protected void onDestroy() {
        // Back or a rotation within the delay must not leave the jump pending.
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }
}

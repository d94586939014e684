package com.melneren.honey.voice.X_SplashExit.X_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melneren.honey.voice.AppContent.bactivity.CVC_MainActivity;
import com.melneren.honey.voice.R;

/**
 * Start screen, opened by the launcher instead of home when AdManager.showStartScreen equals 1;
 * its Start button goes on to the home screen.
 */
public class X_StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_start);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(X_StartActivity.this, CVC_MainActivity.class));
                // Finished, so Back on the home screen does not return to the start screen.
                finish();
            }
        });
    }
}

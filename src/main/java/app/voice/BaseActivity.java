/*
 * Activity base that runs initData and then initViews right after the platform onCreate, so views
 * can use the loaded data.
 */
package app.voice;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    public abstract void initViews();

    public abstract void initData();
}

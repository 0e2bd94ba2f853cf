package demo;

import ad.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: gives the ad entity its turn, then opens the game activity.
 */
public class AdSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().getEntity().onSplashActivityOnCreate(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

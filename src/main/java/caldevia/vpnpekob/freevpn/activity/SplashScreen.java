/*
 * Shows the splash layout, starts a configuration fetch, loads the background and launcher icon
 * with Glide, and after 3000 ms opens MainActivity and finishes itself. The handler created in
 * onCreate is shared with onDestroy, which cancels the pending start.
 */
package caldevia.vpnpekob.freevpn.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.vpn.support.ConfigFetchTask;
import caldevia.vpnpekob.freevpn.MainActivity;
import caldevia.vpnpekob.freevpn.R;

public class SplashScreen extends AppCompatActivity {


    /**
     * Assigned in onCreate and dereferenced in onDestroy, so it must be set before the activity
     * can be destroyed.
     */
    public Handler splashHandler;
    public ImageView titleImage;
    public RelativeLayout splashContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        titleImage = findViewById(R.id.id_image_title);
        splashContainer = findViewById(R.id.container_splash);

        // Nothing here waits for the fetch result; the 3000 ms timer below runs independently of
        // it.
        ConfigFetchTask configAsyncTask = new ConfigFetchTask(SplashScreen.this);
        configAsyncTask.execute("https://api.config-service.example/secure/config.json");

        Glide.with(SplashScreen.this)
                .load(R.drawable.background)
                .into(new SimpleTarget<Drawable>(){
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        splashContainer.setBackground(resource);
                    }
                });

        Glide.with(SplashScreen.this)
                .load(R.mipmap.ic_launcher)
                .into(titleImage);


        splashHandler = new Handler();
        splashHandler.postDelayed(() -> {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // Back or a destroy within the 3000 ms drops the pending start of MainActivity.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

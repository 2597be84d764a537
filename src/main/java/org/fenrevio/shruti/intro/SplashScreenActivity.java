/*
 * A routing screen with no content of its own. In onCreate it hands the launch intent to
 * analytics, increments the launch count, starts whichever intent IntroRouter resolves, and
 * finishes at once. Because it finishes, it doesn't stay in the back stack.
 */
package org.fenrevio.shruti.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.analytics.AnalyticsTracker.Screen;
import org.fenrevio.shruti.premiumdialog.LaunchCounter;

public class SplashScreenActivity extends AppCompatActivity {
    @Inject IntroRouter nextIntentFactory;
    @Inject LaunchCounter launchCounter;
    @Inject AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        analytics.handleNotificationIntent(Screen.Intro, getIntent());

        launchCounter.incrementLaunchCount();
        Intent nextIntent = nextIntentFactory.resolveIntent();
        startActivity(nextIntent);
        finish();
    }
}

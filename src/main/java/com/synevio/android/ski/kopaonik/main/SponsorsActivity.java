/*
 * Shows a splash screen with one sponsor logo per launch, rotating through sponsors with a counter
 * kept in this activity's private preferences. onCreate reads the counter, shows that logo, stores
 * the next index, and fades the logo in over 1.5 seconds. When the fade-in ends, fadeOutAnimation
 * fades the logo out over 1 second, and at the end of that fade it finishes this activity and
 * starts Kopaonik.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class SponsorsActivity extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    ImageView ivSponsor;

    int logoCounter;
    /**
     * The order of this array sets the rotation order, and LOGO_COUNTER is stored as an index into
     * it.
     */
    int[] sponsors = new int[]{
            R.drawable.logo_junior,
            R.drawable.logo_kraljevi_cardaci,
            R.drawable.logo_putnik,
            R.drawable.logo_grand_hotel
    };
    AlphaAnimation fadeInAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsors);
        setTitle(R.string.app_name);

        ivSponsor = (ImageView) findViewById(R.id.iv_sponsor);

        // getPreferences keeps a preferences file private to this activity, so the counter is not
        // shared with other screens.
        prefs = getPreferences(MODE_PRIVATE);

        // On the first launch no counter is stored yet, so the first logo is shown.
        logoCounter = prefs.getInt("LOGO_COUNTER", 0);
        setSponsorImage(logoCounter);
        // The counter is incremented before it is stored, so the next launch shows the next logo.
        logoCounter++;
        setCounterPref();

        setLogoAnimation(ivSponsor);
    }

    private void setLogoAnimation(final ImageView logoView) {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1500);
        // Keeping the final alpha leaves the logo fully visible after the fade-in, until the
        // fade-out starts.
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fadeOutAnimation(logoView);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        logoView.startAnimation(fadeInAnimation);
    }

    public void fadeOutAnimation(ImageView iv){
        // The fade-out is stored in the same field as the fade-in, replacing it.
        fadeInAnimation = new AlphaAnimation(1, 0);
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Finishing removes the splash from the back stack, so pressing Back in Kopaonik
                // does not return here.
                finish();
                startActivity(new Intent(SponsorsActivity.this, Kopaonik.class));
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        iv.startAnimation(fadeInAnimation);
    }

    private void setSponsorImage(int logoCounter){
        // logoCounter must be a valid index into sponsors (0 to 3).
        ivSponsor.setImageResource(sponsors[logoCounter]);
    }

    private void setCounterPref(){
        // For example, if the stored counter is 3, logo 3 is shown and the counter becomes 4,
        // which equals sponsors.length. The value 0 is then stored, so the next launch starts over
        // at logo 0.
        editor = prefs.edit();

        // A value equal to the number of logos after the increment is stored as 0, so each launch
        // shows the next logo in turn and the index read on launch stays within the array.
        if(logoCounter == sponsors.length){
            editor.putInt("LOGO_COUNTER", 0);
            editor.apply();
        }else {
            editor.putInt("LOGO_COUNTER", logoCounter);
            editor.apply();
        }
    }
}

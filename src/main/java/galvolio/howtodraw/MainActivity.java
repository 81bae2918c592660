/*
 * Hosts every screen as a fragment swapped into one container, starting with a splash fragment
 * that onResume replaces with the home grid after a 2000 ms delay. It also owns the looping
 * background music and the volume toggle. Their on/off state lives in the static isPlayMysik, so
 * LessonFragment can read it, and the saved-state bundle restores it on recreation.
 * mCurrentFragment, set only by showFragment, drives both the splash timer and back handling.
 */
package galvolio.howtodraw;

import galvolio.howtodraw.fragments.HomeFragment;
import galvolio.howtodraw.fragments.LessonFragment;
import galvolio.howtodraw.fragments.ScreensaverFragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;
import com.flurry.android.FlurryAgent;

public class MainActivity extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    private Fragment mCurrentFragment;
    private Handler mHandler;
    private Runnable mRunnable;
    private static final int MAX_VOLUME = 100;
    private MediaPlayer mp;
    private ImageView mVolume;
    public static boolean isPlayMysik = true;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "count"; onRestoreInstanceState reads the same key, so the two must change
        // together.
        outState.putBoolean("count", isPlayMysik);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isPlayMysik = savedInstanceState.getBoolean("count");
        // onRestoreInstanceState runs after onCreate, which already set the unmuted icon, so this
        // line corrects the icon to the restored state.
        mVolume.setImageResource(isPlayMysik ? R.drawable.volume_up : R.drawable.off_volume);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appKey = "YOUR_APPODEAL_APP_KEY";
        Appodeal.disableNetwork(this, "facebook");
        Appodeal.disableNetwork(this, "inmobi");
        Appodeal.initialize(this, appKey, 7);
        setContentView(R.layout.activity_main);
        showFragment(ScreensaverFragment.newInstance());
        mVolume = (ImageView) findViewById(R.id.volume);
        mVolume.setImageResource(R.drawable.volume_up);
        mVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unmuting calls playMysik, which builds a new MediaPlayer, because the released
                // one cannot be started again.
                if (isPlayMysik) {
                    mVolume.setImageResource(R.drawable.off_volume);
                    mp.release();
                    FlurryAgent.logEvent("click mute off");
                    isPlayMysik = false;
                } else {
                    FlurryAgent.logEvent("click mute on");
                    mVolume.setImageResource(R.drawable.volume_up);
                    playMysik();
                    isPlayMysik = true;
                }
            }
        });
    }

    private void initView() {                                                    // Следущий экран
        showFragment(HomeFragment.newInstance());
    }

    @Override
    protected void onResume() {
        // The player is rebuilt on every resume because onPause releases it; when muted, this is
        // skipped.
        if (isPlayMysik) {
            playMysik();
        }
        super.onResume();
        // Only while the splash is showing: onPause cancels the timer, so each resume re-posts it
        // with the full 2000 ms. Once initView shows HomeFragment, later resumes post nothing.
        if (mCurrentFragment instanceof ScreensaverFragment) {
            mHandler = new Handler();
            mRunnable = new Runnable() {
                public void run() {
                    initView();
                }
            };
            mHandler.postDelayed(mRunnable, SPLASH_DISPLAY_LENGTH);
        }
    }

    /**
     * Each call replaces mp with a fresh looping player; the old one was released on pause or mute.
     */
    private void playMysik() {
        mp = MediaPlayer.create(this, R.raw.fonmysik);
        mp.setLooping(true);
        // Volume is 1 - ln(50)/ln(100): ln 50 ≈ 3.912 and ln 100 ≈ 4.605, so about 1 - 0.849 =
        // 0.15 on both channels.
        float log = (float) (1 - (Math.log(MAX_VOLUME - 50) / Math.log(MAX_VOLUME)));
        mp.setVolume(log, log);
        mp.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mp is never created when the music was muted before this activity started
        if (mp != null) {
            mp.release();
        }
        // Cancels a pending splash switch so it does not fire while the activity is paused.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Only a lesson reacts to back, returning to a new home grid. On the splash or home screen
        // the press is consumed and the activity stays open, since super is not called.
        if (mCurrentFragment instanceof LessonFragment) {
            showFragment(HomeFragment.newInstance());
        }
    }

    public void showFragment(Fragment fragmentTo) {
        // Set before the commit so onResume and onBackPressed see the new fragment at once; no
        // back stack is added.
        mCurrentFragment = fragmentTo;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_fragment, fragmentTo);
        ft.commit();
    }
}

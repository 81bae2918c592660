/*
 * Checks MainActivity through Robolectric: a splash that becomes the home grid after 2000 ms,
 * lessons opened from the grid as a six-page ViewPager, the looping music and mute button, and the
 * ad show and hide calls kept in Appodeal.calls. Each test builds a fresh activity; helpers
 * advance the paused main looper by set times and draw frames so ViewPager scrolls finish. Private
 * fields such as sp, mp and currentId are read by reflection, and drawables are identified by the
 * resource id Robolectric recorded when creating them.
 */
package galvolio.howtodraw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import galvolio.howtodraw.fragments.HomeFragment;
import galvolio.howtodraw.fragments.LessonFragment;
import galvolio.howtodraw.fragments.PageFragment;
import galvolio.howtodraw.fragments.ScreensaverFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Lesson names in grid order; each names both a drawable and a string resource, and
     * openLesson's card index picks one, so card 1 is cat.
     */
    private static final String[] LESSONS = {"fish", "cat", "crab", "duck", "hedgehog", "ladybug", "mouse",
            "panda", "pig", "rabbit", "teddybear", "tiger"};
    /** The markers in the order that progress() walks them. */
    private static final int[] MARKERS = {R.id.imageView1, R.id.imageView0, R.id.imageView2, R.id.imageView4,
            R.id.imageView5};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Set before setup(), since setup() already starts the music.
        Start.knowRawSounds();
        // isPlayMysik is static and a test leaves it false, so each test starts with sound on.
        MainActivity.isPlayMysik = true;
        // Static lists that would otherwise carry calls over from earlier tests.
        Appodeal.calls.clear();
        Appodeal.disabledNetworks.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void idle(long ms) {
        // Moves the looper clock forward, running delayed messages due within ms, such as the 2000
        // ms switch to home.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws frames as the screen does, which is what runs the ViewPager's scrolling. */
    private void frames() {
        // The bitmap only gives the drawing a target; 60 frames of 16 ms cover about 960 ms of
        // animation time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            idle(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        frames();
    }

    private void swipe(float dx) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // A negative dx drags toward the next page; endFakeDrag decides whether the page turns,
        // and frames lets the scroll settle.
        pager.beginFakeDrag();
        pager.fakeDragBy(dx);
        pager.endFakeDrag();
        frames();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private ViewPager openLesson(int card) {
        // Waits out the splash so the home grid exists.
        idle(2000);
        RecyclerView grid = activity.findViewById(R.id.recycler_home_fragment);
        // The card must already be bound; for an unbound position findViewHolderForAdapterPosition
        // gives null and this throws NullPointerException.
        grid.findViewHolderForAdapterPosition(card).itemView.performClick();
        frames();
        return activity.findViewById(R.id.pager);
    }

    private Fragment page(ViewPager pager, int position) {
        // For a position whose fragment already exists, instantiateItem returns that fragment
        // rather than a new one.
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
    }

    private static int resId(Drawable drawable) {
        // 0 stands for no drawable.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private int image(int id) {
        return resId(((ImageView) activity.findViewById(id)).getDrawable());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private int playedSounds() {
        // sp is the current fragment's SoundPool; only plays of R.raw.list are counted.
        SoundPool sounds = ReflectionHelpers.getField(current(), "sp");
        return shadowOf(sounds).getResourcePlaybacks(R.raw.list).size();
    }

    private static MediaPlayer music(MainActivity activity) {
        // mp is null while sound is off after a restore, as the mute test checks.
        return ReflectionHelpers.getField(activity, "mp");
    }

    @Test
    public void startInitializesAdsAndShowsSplash() {
        // Start-up is expected to pass this app key and type mask 7, and to disable facebook then
        // inmobi in that order.
        assertEquals("YOUR_APPODEAL_APP_KEY", Appodeal.appKey);
        assertEquals(7, Appodeal.adTypes);
        assertEquals(Arrays.asList("facebook", "inmobi"), Appodeal.disabledNetworks);
        assertTrue(current() instanceof ScreensaverFragment);
        assertEquals(R.drawable.big_logo, image(R.id.screensaver));
        assertEquals(activity.getString(R.string.animals), text(R.id.animation_text));
        assertEquals(activity.getString(R.string.with_animation), text(R.id.with_animations));
    }

    @Test
    public void splashSwitchesToHomeAfter2000ms() {
        // One delayed post: 1900 ms is too early and 100 ms more reaches exactly 2000.
        idle(1900);
        assertTrue(current() instanceof ScreensaverFragment);
        idle(100);
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void pauseCancelsTheSwitchAndResumingLaterDoesNotGoHomeAgain() {
        // Pausing cancels the pending switch, so the splash stays; resuming reschedules it, yet a
        // later pause and resume inside a lesson must not go home.
        controller.pause();
        idle(3000);
        assertTrue(current() instanceof ScreensaverFragment);
        controller.resume();
        openLesson(0);
        Fragment lesson = current();
        controller.pause().resume();
        idle(3000);
        assertSame(lesson, current());
    }

    @Test
    public void musicLoopsQuietlyWhileResumedAndIsReleasedOnPause() {
        MediaPlayer music = music(activity);
        assertEquals(R.raw.fonmysik, shadowOf(music).getSourceResId());
        assertEquals(State.STARTED, shadowOf(music).getState());
        assertTrue(music.isLooping());
        // 0.15 on each channel, within 0.01.
        assertEquals(0.15f, shadowOf(music).getLeftVolume(), 0.01f);
        assertEquals(0.15f, shadowOf(music).getRightVolume(), 0.01f);
        controller.pause();
        // END means the player was released, not merely paused.
        assertEquals(State.END, shadowOf(music).getState());
    }

    @Test
    public void muteButtonSwapsIconAndMusicAndTheStateIsSavedUnderCount() {
        MediaPlayer music = music(activity);
        // Muting swaps the icon and releases the player; the bundle's count key then holds false.
        activity.findViewById(R.id.volume).performClick();
        assertEquals(R.drawable.off_volume, image(R.id.volume));
        assertEquals(State.END, shadowOf(music).getState());
        Bundle saved = new Bundle();
        controller.pause().saveInstanceState(saved);
        assertFalse(saved.getBoolean("count"));

        // The flag is set true first to show that restoring from the bundle overrides it, and no
        // player is made while muted.
        MainActivity.isPlayMysik = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertFalse(MainActivity.isPlayMysik);
        assertNull(music(activity));
        activity.findViewById(R.id.volume).performClick();
        assertEquals(R.drawable.volume_up, image(R.id.volume));
        assertEquals(State.STARTED, shadowOf(music(activity)).getState());
    }

    @Test
    public void homeShowsTheTwelveLessonsInOrderInThreeColumns() {
        idle(2000);
        assertEquals(R.drawable.small_logo, image(R.id.home_avatar));
        RecyclerView grid = activity.findViewById(R.id.recycler_home_fragment);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        // Each card must show the drawable and the upper-cased string found by its LESSONS name at
        // run time.
        for (int i = 0; i < LESSONS.length; i++) {
            View card = grid.findViewHolderForAdapterPosition(i).itemView;
            int drawable = activity.getResources().getIdentifier(LESSONS[i], "drawable", activity.getPackageName());
            int name = activity.getResources().getIdentifier(LESSONS[i], "string", activity.getPackageName());
            assertEquals(drawable, resId(((ImageView) card.findViewById(R.id.avatar_image)).getDrawable()));
            assertEquals(activity.getString(name).toUpperCase(),
                    ((TextView) card.findViewById(R.id.textView_recycler)).getText().toString());
        }
    }

    @Test
    public void promoBannerOpensItsAddress() {
        idle(2000);
        assertEquals(R.drawable.megrow_banner, image(R.id.banner));
        activity.findViewById(R.id.banner).performClick();
        // The click must start an ACTION_VIEW intent; only the address's prefix is checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://ad.apps.fm/"));
    }

    @Test
    public void tappingACardOpensItsLessonWithSixPagesAndTheBanner() {
        ViewPager pager = openLesson(1);
        assertTrue(current() instanceof LessonFragment);
        assertEquals("CAT", text(R.id.neme_lesson));
        // Six pages, cat1 on the first, and opening the lesson shows type 8 exactly once.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(R.drawable.cat1, (int) ReflectionHelpers.getField(page(pager, 0), "currentId"));
        assertEquals(Arrays.asList("show 8"), Appodeal.calls);
    }

    @Test
    public void nextAndBackButtonsTurnThePageWithItsSound() {
        ViewPager pager = openLesson(1);
        // Each button turn plays R.raw.list once, so two turns count 2.
        click(R.id.next_button);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.cat2, (int) ReflectionHelpers.getField(page(pager, 1), "currentId"));
        assertEquals(1, playedSounds());
        click(R.id.back_button);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, playedSounds());
    }

    @Test
    public void mutedPageTurnsMakeNoSound() {
        activity.findViewById(R.id.volume).performClick();
        ViewPager pager = openLesson(2);
        // With sound off, a button turn and a swipe both reach page 2 and play nothing.
        click(R.id.next_button);
        swipe(-200);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(0, playedSounds());
    }

    @Test
    public void swipesSetButtonsAndMarkersOnEveryPage() {
        ViewPager pager = openLesson(0);
        // On page p, back hides on the first page and next on the last; the marker of the page
        // just passed shows rangok with no image, and the current one shows rang with rangin on
        // it.
        for (int p = 0; p < 6; p++) {
            assertEquals(p, pager.getCurrentItem());
            assertEquals(p == 0 ? View.INVISIBLE : View.VISIBLE, visibility(R.id.back_button));
            assertEquals(p == 5 ? View.INVISIBLE : View.VISIBLE, visibility(R.id.next_button));
            if (p > 0) {
                assertEquals(R.drawable.rangok, resId(activity.findViewById(MARKERS[p - 1]).getBackground()));
                assertEquals(0, image(MARKERS[p - 1]));
            }
            if (p < 5) {
                assertEquals(R.drawable.rang, resId(activity.findViewById(MARKERS[p]).getBackground()));
                assertEquals(R.drawable.rangin, image(MARKERS[p]));
            }
            swipe(-200);
        }
        // The swipe on the last page does not go past 5.
        assertEquals(5, pager.getCurrentItem());
    }

    @Test
    public void lastPageSwapsBannerForInterstitialAndComingBackShowsBannerOnce() {
        ViewPager pager = openLesson(3);
        // Jumps to page 4 without animation, so one next click reaches the last page.
        pager.setCurrentItem(4, false);
        frames();
        click(R.id.next_button);
        // Reaching the last page hides type 8 and shows type 3.
        assertEquals(Arrays.asList("show 8", "hide 8", "show 3"), Appodeal.calls);
        click(R.id.back_button);
        click(R.id.back_button);
        // Two back turns show type 8 once more in all, and pausing then hides it.
        assertEquals(Arrays.asList("show 8", "hide 8", "show 3", "show 8"), Appodeal.calls);
        controller.pause();
        assertEquals("hide 8", Appodeal.calls.get(4));
    }

    @Test
    public void lessonPagePlaysItsGifOnceAndRefreshPlaysItAgain() {
        ViewPager pager = openLesson(4);
        ImageView animation = pager.getChildAt(0).findViewById(R.id.animation);
        // The first GIF must play once, read from GifDrawable's private maxLoopCount.
        Drawable first = waitForGif(animation, null);
        assertEquals(1, (int) ReflectionHelpers.getField(first, "maxLoopCount"));
        // Refresh must load a new GifDrawable instance and leave the refresh background visible.
        pager.getChildAt(0).findViewById(R.id.refresh_imagebutton).performClick();
        assertNotSame(first, waitForGif(animation, first));
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.refresh_backgraund).getVisibility());
        // Page 1's fragment already exists as the neighbour page, and turning to it must reload
        // its GIF.
        ImageView second = page(pager, 1).getView().findViewById(R.id.animation);
        Drawable loaded = waitForGif(second, null);
        click(R.id.next_button);
        assertNotSame(loaded, waitForGif(second, loaded));
    }

    /** Glide decodes on its own threads: loops the main looper until a new GifDrawable arrives. */
    private Drawable waitForGif(ImageView view, Drawable old) {
        long deadline = System.currentTimeMillis() + 10000;
        // Waits for a GifDrawable other than old; null accepts the first one.
        while (!(view.getDrawable() instanceof GifDrawable && view.getDrawable() != old)) {
            assertTrue("no GIF within 10 s", System.currentTimeMillis() < deadline);
            idle(10);
            Thread.yield();
        }
        return view.getDrawable();
    }

    @Test
    public void sixthPageHidesRefreshAndItsBackground() {
        ViewPager pager = openLesson(5);
        pager.setCurrentItem(5, false);
        frames();
        // The sixth page's refresh button and its background must both be invisible.
        View sixth = page(pager, 5).getView();
        assertEquals(View.INVISIBLE, sixth.findViewById(R.id.refresh_imagebutton).getVisibility());
        assertEquals(View.INVISIBLE, sixth.findViewById(R.id.refresh_backgraund).getVisibility());
    }

    @Test
    public void menuAndBackLeaveALessonForHome() {
        openLesson(6);
        // Menu must return home with no PageFragment left in the manager; back must do the same
        // from another lesson.
        click(R.id.menu_button);
        assertTrue(current() instanceof HomeFragment);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof PageFragment);
        }
        openLesson(7);
        activity.onBackPressed();
        frames();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void backOnSplashAndHomeDoesNothing() {
        // Back is ignored on the splash and on home, and the activity does not start finishing.
        activity.onBackPressed();
        assertTrue(current() instanceof ScreensaverFragment);
        idle(2000);
        Fragment home = current();
        activity.onBackPressed();
        idle(100);
        assertSame(home, current());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Runs one drawing lesson: a ViewPager of six pages named from the lesson's resource name, a row
 * of five indicator images, back and next buttons, and a page-turn sound. Scroll callbacks drive
 * progress and playMusik, while page selection drives the button visibility in setButton. The
 * SoundPool is created with each view and released in onDestroyView, and the sound plays only
 * while MainActivity.isPlayMysik is true. Instances need the two arguments set by newInstance.
 * Appodeal ads are shown and hidden at the start, around the last page and on pause.
 */
package galvolio.howtodraw.fragments;

import galvolio.howtodraw.MainActivity;
import galvolio.howtodraw.R;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends BaseFragment {
    private ViewPager pager;
    private ArrayList<String> animList;
    private ImageView mImageView;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ImageView mImageView4;
    private ImageView mImageView5;
    /**
     * Page index at which the sound last played; playMusik compares scroll positions against it.
     */
    private int currenPage = 0;

    private View rootView;
    private ImageButton mBackButton;
    private ImageButton mMenuButton;
    private ImageButton mNextButton;
    private ImageView mBack;
    private ImageView mLogoView;
    private TextView mNameLesson;
    private SoundPool sp;
    private int soundIdShot;
    private static final String ARGUMENT_RESOURSE_NAME = "arg_resours_name";
    private static final String ARGUMENT_LOCAL_NAME = "arg_local_name";
    final int MAX_STREAMS = 5;
    private String mCurrentLesson;
    /**
     * Set once the last page (index 5) is reached and cleared the next time progress runs for page
     * 4, so the ad call there fires once per return from the end.
     */
    private boolean isRun6Page = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lesson_fragment, container, false);
        // One SoundPool per view, allowing up to MAX_STREAMS overlapping plays.
        sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0); // СОЗДАЕМ
        mCurrentLesson = getArguments().getString(ARGUMENT_RESOURSE_NAME);
        FlurryAgent.logEvent("Lesson started: " + mCurrentLesson);
        // load returns the id that playMusik passes to sp.play; loading is asynchronous.
        soundIdShot = sp.load(mActivity, R.raw.list, 1); // СОЗДАЕМ
        initView();

        Appodeal.show(mActivity, 8);
        return rootView;
    }

    void initView() {
        mImageView = (ImageView) rootView.findViewById(R.id.imageView0);
        mImageView.setImageResource(R.drawable.rangin);
        mImageView1 = (ImageView) rootView.findViewById(R.id.imageView1);
        mImageView1.setImageResource(R.drawable.rangin);
        mImageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
        mImageView2.setImageResource(R.drawable.rangin);
        mImageView4 = (ImageView) rootView.findViewById(R.id.imageView4);
        mImageView4.setImageResource(R.drawable.rangin);
        mImageView5 = (ImageView) rootView.findViewById(R.id.imageView5);
        mImageView5.setImageResource(R.drawable.rangin);
        mBackButton = (ImageButton) rootView.findViewById(R.id.back_button);
        mBackButton.setImageResource(R.drawable.left);
        mNextButton = (ImageButton) rootView.findViewById(R.id.next_button);
        mNextButton.setImageResource(R.drawable.right);

        mMenuButton = (ImageButton) rootView.findViewById(R.id.menu_button);
        mLogoView = (ImageView) rootView.findViewById(R.id.logo);
        mLogoView.setImageResource(R.drawable.small_logo);

        mNameLesson = (TextView) rootView.findViewById(R.id.neme_lesson);
        mMenuButton.setImageResource(R.drawable.menu);


        pager = (ViewPager) rootView.findViewById(R.id.pager);
        Typeface typeFace = Typeface.createFromAsset(mActivity.getAssets(), "TT.otf");
        mNameLesson.setTypeface(typeFace);
        mNameLesson.setText(getArguments().getString(ARGUMENT_LOCAL_NAME));

        createAnimList(getArguments().getString(ARGUMENT_RESOURSE_NAME));

        // The pager starts at page 0, where there is nothing to go back to.
        mBackButton.setVisibility(View.INVISIBLE);

        mMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("pressed homeButton");
                mActivity.showFragment(HomeFragment.newInstance());
            }
        });
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called many times during a drag with the index of the leftmost visible page, so
                // progress repaints repeatedly and playMusik filters out the repeats itself.
                progress(position);
                playMusik(position);
            }

            @Override
            public void onPageSelected(int position) {
                setButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index, 5 for six pages, so setCurrentItem never goes past the
                // end.
                if (pager.getCurrentItem() < animList.size() - 1) {
                    FlurryAgent.logEvent("pressed nextButton");
                    pager.setCurrentItem(getItem(+1));
                }
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(getItem(-1));
                    FlurryAgent.logEvent("pressed backButton");
                }
            }
        });

        // Pages are managed by this fragment's child manager, so they leave with the lesson.
        FragmentManager fm = getChildFragmentManager();
        pager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public int getCount() {
                return animList.size();
            }

            @Override
            public Fragment getItem(int pos) {
                // Page names come from createAnimList; resource "cat" at pos 2 gives "cat3".
                return PageFragment.newInstance(animList.get(pos), pos);
            }
        });
    }

    private void progress(int page) {
        // Page 0 resets images 0, 1, 2 and 4 to rangin and gives imageView1 the rang background;
        // imageView5 keeps what it had.
        if (page == 0) {
            mImageView = (ImageView) rootView.findViewById(R.id.imageView0);
            mImageView.setImageResource(R.drawable.rangin);
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.rang);
            mImageView1.setBackground(drawable);
            mImageView1 = (ImageView) rootView.findViewById(R.id.imageView1);
            mImageView1.setImageResource(R.drawable.rangin);
            mImageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
            mImageView2.setImageResource(R.drawable.rangin);
            mImageView4 = (ImageView) rootView.findViewById(R.id.imageView4);
            mImageView4.setImageResource(R.drawable.rangin);
        }
        // Pages 1 to 4 each give one indicator the rangok background with its image cleared, and
        // another indicator the rang background with the rangin image. Page 1 does this to
        // imageView1 and imageView0, page 2 to imageView0 and imageView2, page 3 to imageView2 and
        // imageView4, and page 4 to imageView4 and imageView5.
        if (page == 1) {
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.rangok);
            mImageView1.setBackground(drawable);
            mImageView1.setImageResource(0);
            Drawable drawable1 = res.getDrawable(R.drawable.rang);
            mImageView.setImageResource(R.drawable.rangin);
            mImageView.setBackground(drawable1);
        }
        if (page == 2) {
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.rangok);
            mImageView.setBackground(drawable);
            mImageView.setImageResource(0);
            Drawable drawable1 = res.getDrawable(R.drawable.rang);
            mImageView2.setImageResource(R.drawable.rangin);
            mImageView2.setBackground(drawable1);
        }
        if (page == 3) {
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.rangok);
            mImageView2.setBackground(drawable);
            mImageView2.setImageResource(0);
            Drawable drawable1 = res.getDrawable(R.drawable.rang);
            mImageView4.setImageResource(R.drawable.rangin);
            mImageView4.setBackground(drawable1);
        }
        if (page == 4) {
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.rangok);
            mImageView4.setBackground(drawable);
            mImageView4.setImageResource(0);
            Drawable drawable1 = res.getDrawable(R.drawable.rang);
            mImageView5.setImageResource(R.drawable.rangin);
            mImageView5.setBackground(drawable1);
            // Reached when a scroll reports page 4 after the last page was shown, for instance
            // when swiping back from it.
            if (isRun6Page) {
                Appodeal.show(mActivity, 8);
                isRun6Page = false;
            }
        }
        if (page == 5) {
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.rangok);
            mImageView5.setBackground(drawable);
            mImageView5.setImageResource(0);
            // Page 5 only marks imageView5 and arms the flag checked at page 4.
            isRun6Page = true;
        }
    }

    private int getItem(int i) {
        // Offset from the current page: +1 for next, -1 for back; callers check the bounds first.
        return pager.getCurrentItem() + i;
    }

    private void setButton(int pos) {
        // Next keeps its state at page 0; it is only hidden at 5 and shown again at 1 to 4.
        if (pos == 0) {
            mBackButton.setVisibility(View.INVISIBLE);
        }
        if (pos > 0 && pos < 5) {
            mNextButton.setVisibility(View.VISIBLE);
            mBackButton.setVisibility(View.VISIBLE);
        }
        if (pos == 5) {
            // The hide uses the same value 8 as the show in onCreateView.
            Appodeal.hide(mActivity, 8);
            mNextButton.setVisibility(View.INVISIBLE);
            Appodeal.show(mActivity, 3);
        }


    }

    private List<String> createAnimList(String name) {
        animList = new ArrayList<>();
        // Builds six names with suffixes 1 through 6, one for each page index 0 to 5 that progress
        // and setButton expect.
        for (int i = 1; i < 7; i++) {
            animList.add(name + i);
        }
        return animList;
    }

    public static LessonFragment newInstance(String nameResourse, String localeName) {
        // Arguments carry both names so they survive fragment recreation; onCreateView and
        // initView read them back.
        LessonFragment fm = new LessonFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_RESOURSE_NAME, nameResourse);
        arguments.putString(ARGUMENT_LOCAL_NAME, localeName);
        fm.setArguments(arguments);
        return fm;
    }

    private void playMusik(int page) {
        // True whenever page differs from currenPage. At page 0 dragging to 1, callbacks with
        // position 0 do nothing. The first with 1 logs "slide 2" and plays once, and later ones at
        // 1 are skipped.
        if (Math.abs(page - currenPage) > 0) {
            FlurryAgent.logEvent(mCurrentLesson + ": slide " + (page + 1));
            if (MainActivity.isPlayMysik) {
                sp.play(soundIdShot, 1, 1, 0, 0, 1); //ИГРАЕМ
                // Only updated while sound is on; when muted, every callback at a page other than
                // currenPage logs the slide again.
                currenPage = page;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the ad shown with the value 8 whenever the lesson pauses; onResume does not show
        // it again.
        Appodeal.hide(mActivity, 8);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the pool made in onCreateView; a rebuilt view creates a new one.
        sp.release();
    }
}

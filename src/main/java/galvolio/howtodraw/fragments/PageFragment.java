/*
 * Shows one drawing-lesson page. newInstance stores the animation name and page number in the
 * arguments bundle. initView turns the name into a drawable id in the com.zaruka.howtodrawanimals
 * package and loads it into mAnim with Glide, using a target that sets any GIF to play once. The
 * same load runs again on each refresh tap and each time the page becomes visible, which restarts
 * the animation. currentId carries the resolved id from initView to setUserVisibleHint, and each
 * refresh tap is counted and logged to Flurry.
 */
package galvolio.howtodraw.fragments;

import galvolio.howtodraw.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flurry.android.FlurryAgent;

public class PageFragment extends BaseFragment {

    private View mRootView;
    /**
     * newInstance writes these keys and initView reads them, so both sides must keep the exact
     * spellings.
     */
    static final String ARGUMENT_CURRENT_ANIM = "arg_current_anem";
    static final String ARGUMETN_NUMBER_PAGE = "arg_number_page";
    private int currentId;
    private ImageView mAnim;
    private ImageButton mRefreshButton;
    private ImageButton mShadow;
    /**
     * Not saved in any bundle, so it starts again at 0 whenever the fragment is recreated.
     */
    private int mCountRefreshAnim = 0;

    static PageFragment newInstance(String currentAnim, int currentPage) {
        PageFragment pFragment = new PageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_CURRENT_ANIM, currentAnim);
        arguments.putInt(ARGUMETN_NUMBER_PAGE, currentPage);
        pFragment.setArguments(arguments);
        return pFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes from view_page_lesson are not applied.
        mRootView = inflater.inflate(R.layout.view_page_lesson, null);
        initView();
        return mRootView;
    }

    private void initView() {
        String ic = getArguments().getString(ARGUMENT_CURRENT_ANIM);
        // getIdentifier returns 0 when no drawable of that name exists, and 0 is then what Glide
        // is asked to load.
        final int id = mActivity.getResources().getIdentifier("com.zaruka.howtodrawanimals:drawable/" + ic , null, null);
        // Kept in a field because setUserVisibleHint needs the same id outside initView.
        currentId = id;
        mShadow = (ImageButton) mRootView.findViewById(R.id.refresh_backgraund);
        mAnim = (ImageView) mRootView.findViewById(R.id.animation);
        mRefreshButton = (ImageButton) mRootView.findViewById(R.id.refresh_imagebutton);
        mRefreshButton.setImageResource(R.drawable.refresh_button);

        // On page 5 the button and its shadow are hidden, and an invisible button receives no
        // taps.
        if( getArguments().getInt(ARGUMETN_NUMBER_PAGE) == 5){
            mShadow.setVisibility(View.INVISIBLE);
            mRefreshButton.setVisibility(View.INVISIBLE);
        }

        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountRefreshAnim++;
                // For page argument 2 on the second tap this logs "click refresh button page
                // 3count2", with no space before count.
                FlurryAgent.logEvent("click refresh button page " + (getArguments().getInt(ARGUMETN_NUMBER_PAGE)+1) + "count"+ mCountRefreshAnim);

                // Loading the same id again replaces the drawable, so the GIF starts over and
                // plays one more time.
                Glide.with(mActivity)
                        .load(id)
                        .into( new DrawableImageViewTarget( mAnim ) {
                            @Override
                            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // play the GIF only once
                                if (resource instanceof GifDrawable) {
                                    ((GifDrawable) resource).setLoopCount(1);
                                }
                                super.onResourceReady(resource, transition);
                            }
                        });
            }
        });

        // This is the first load when the view is built; it uses the same play-once target as
        // refresh.
        Glide.with(mActivity)
                .load(id)
                .into( new DrawableImageViewTarget( mAnim ) {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        super.onResourceReady(resource, transition);
                    }
                });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView has set mAnim and currentId; any exception from the
        // load is caught and ignored.
        if (isVisibleToUser) {
            try {
                Glide.with(mActivity)
                        .load(currentId)
                        .into( new DrawableImageViewTarget( mAnim ) {
                            @Override
                            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (resource instanceof GifDrawable) {
                                    ((GifDrawable) resource).setLoopCount(1);
                                }
                                super.onResourceReady(resource, transition);
                            }
                        });

            } catch (Exception e) {

            }

        }
    }
}

/*
 * Shows the splash screen. onCreateView inflates screensaver_fragment, puts big_logo into its
 * image view and sets two string resources on text views that use the TT.otf font from assets.
 */
package galvolio.howtodraw.fragments;

import galvolio.howtodraw.R;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ScreensaverFragment extends BaseFragment {

    private ImageView mImageView;
    private TextView mAnimalsText;
    private TextView mWithAnimation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager attaches the returned view to container.
        View v = inflater.inflate(R.layout.screensaver_fragment, container, false);
        // The font is read from assets on every onCreateView, and createFromAsset throws if TT.otf
        // is missing.
        final Typeface typeFace = Typeface.createFromAsset(mActivity.getAssets(), "TT.otf");

        mImageView = (ImageView) v.findViewById(R.id.screensaver);
        mImageView.setImageResource(R.drawable.big_logo);

        mAnimalsText = (TextView)v.findViewById(R.id.animation_text);
        mAnimalsText.setTypeface(typeFace);
        mAnimalsText.setText(R.string.animals);

        mWithAnimation = (TextView)v.findViewById(R.id.with_animations);
        mWithAnimation.setTypeface(typeFace);
        mWithAnimation.setText(R.string.with_animation);
        return v;
    }

    /**
     * No arguments are set, so every instance shows the same content.
     */
    public static ScreensaverFragment newInstance() {
        return new ScreensaverFragment();
    }
}

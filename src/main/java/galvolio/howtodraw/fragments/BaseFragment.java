/*
 * Gives subclasses their host typed as MainActivity, set in onAttach, which runs before the
 * fragment's view is created.
 */
package galvolio.howtodraw.fragments;

import galvolio.howtodraw.MainActivity;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of every screen: keeps the hosting MainActivity in mActivity once the fragment is attached.
 */
public class BaseFragment extends Fragment {
    protected MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if attached to any other activity.
        mActivity = (MainActivity) context;
    }
}

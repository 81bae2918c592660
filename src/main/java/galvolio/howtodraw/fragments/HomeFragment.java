/*
 * Builds the home screen: a three-column grid of twelve fixed animal entries, a logo, and a
 * banner. The banner logs a Flurry event, then opens a web address through an ACTION_VIEW intent.
 * The entry list is built from string resources each time the view is created, then handed to
 * HomeFragmentAdapter, which opens lessons on tap. mActivity, inherited from BaseFragment,
 * supplies the strings and is passed to the adapter as the host MainActivity.
 */
package galvolio.howtodraw.fragments;

import galvolio.howtodraw.Models.HomeModel;
import galvolio.howtodraw.R;
import galvolio.howtodraw.adapters.HomeFragmentAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private HomeFragmentAdapter mAdapter;
    private List<HomeModel> mHomeModelList;
    private ImageView mLogoImage;
    private ImageView mBanner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_home_fragment);
        // Three columns, so the twelve entries fill four rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mLogoImage = (ImageView) v.findViewById(R.id.home_avatar);
        mLogoImage.setImageResource(R.drawable.small_logo);

        // Must come before updateUI, which hands mHomeModelList to the adapter; in the reverse
        // order the adapter would receive null.
        createHomeModel();
        updateUI();

        mBanner = (ImageView) v.findViewById(R.id.banner);
        mBanner.setImageResource(R.drawable.megrow_banner);
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("click banner");
                String url = "https://ad.apps.fm/j7NvvGqXPl1X6u-IK6icOq5px440Px0vtrw1ww5B54yFS3xQXXLkilcoPtoT1P9cgsRGuffqOJJOz8-MJYjVuw";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        return v;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void updateUI() {
        // The first view builds the adapter. If this same instance creates its view again, the
        // existing adapter instead gets the fresh list and a notify.
        if (mAdapter == null) {
            mAdapter = new HomeFragmentAdapter(mHomeModelList, mActivity);
        } else {
            mAdapter.setList(mHomeModelList);
            mAdapter.notifyDataSetChanged();
        }
        // Set on every call because each onCreateView inflates a new RecyclerView that has no
        // adapter yet.
        mRecyclerView.setAdapter(mAdapter);
    }

    private void createHomeModel() {
        // A fresh list on each call, so entries never pile up when the view is recreated.
        mHomeModelList = new ArrayList<>();

        // Each resource name must match a drawable name for the card image. LessonFragment appends
        // 1 to 6 to it for the page names, so "fish" gives "fish1" to "fish6".
        HomeModel fish = new HomeModel();
        fish.setLocalName(mActivity.getString(R.string.fish));
        fish.setResourseName("fish");

        HomeModel cat = new HomeModel();
        cat.setLocalName(mActivity.getString(R.string.cat));
        cat.setResourseName("cat");

        HomeModel crab = new HomeModel();
        crab.setLocalName(mActivity.getString(R.string.crab));
        crab.setResourseName("crab");


        HomeModel duck = new HomeModel();
        duck.setLocalName(mActivity.getString(R.string.duck));
        duck.setResourseName("duck");

        HomeModel hedgehog = new HomeModel();
        hedgehog.setLocalName(mActivity.getString(R.string.hedgehog));
        hedgehog.setResourseName("hedgehog");

        HomeModel ladybug = new HomeModel();
        ladybug.setLocalName(mActivity.getString(R.string.ladybug));
        ladybug.setResourseName("ladybug");

        HomeModel mouse = new HomeModel();
        mouse.setLocalName(mActivity.getString(R.string.mouse));
        mouse.setResourseName("mouse");

        HomeModel panda = new HomeModel();
        panda.setLocalName(mActivity.getString(R.string.panda));
        panda.setResourseName("panda");

        HomeModel pig = new HomeModel();
        pig.setLocalName(mActivity.getString(R.string.pig));
        pig.setResourseName("pig");

        HomeModel rabbit = new HomeModel();
        rabbit.setLocalName(mActivity.getString(R.string.rabbit));
        rabbit.setResourseName("rabbit");

        HomeModel teddybear = new HomeModel();
        teddybear.setLocalName(mActivity.getString(R.string.teddybear));
        teddybear.setResourseName("teddybear");

        HomeModel tiger = new HomeModel();
        tiger.setLocalName(mActivity.getString(R.string.tiger));
        tiger.setResourseName("tiger");

        // Add order is grid order: fish sits top left and tiger bottom right of the 3 x 4 grid.
        mHomeModelList.add(fish);
        mHomeModelList.add(cat);
        mHomeModelList.add(crab);
        mHomeModelList.add(duck);
        mHomeModelList.add(hedgehog);
        mHomeModelList.add(ladybug);
        mHomeModelList.add(mouse);
        mHomeModelList.add(panda);
        mHomeModelList.add(pig);
        mHomeModelList.add(rabbit);
        mHomeModelList.add(teddybear);
        mHomeModelList.add(tiger);
    }
}

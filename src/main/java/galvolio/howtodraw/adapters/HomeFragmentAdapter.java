/*
 * Binds the HomeModel list to cards on the home screen. Each card's image is looked up by name at
 * bind time, and its label is the local name in upper case. A tap asks the activity to show a
 * LessonFragment for that entry.
 */
package galvolio.howtodraw.adapters;

import galvolio.howtodraw.MainActivity;
import galvolio.howtodraw.Models.HomeModel;
import galvolio.howtodraw.R;
import galvolio.howtodraw.fragments.LessonFragment;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.CardHolder> {
    private List<HomeModel> mHomeModel;
    private MainActivity mActivity;

    public HomeFragmentAdapter(List<HomeModel> resultList, MainActivity activity) {
        mHomeModel = resultList;
        mActivity = activity;
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged afterwards,
     * as HomeFragment.updateUI does.
     */
    public void setList(List resultList) {
        mHomeModel = resultList;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.home_fragment_card, parent, false);
        CardHolder holder = new CardHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        HomeModel model = mHomeModel.get(position);
        holder.bindModel(model);
    }

    @Override
    public int getItemCount() {
        return mHomeModel.size();
    }

    class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mAvatarImage;
        private TextView mName;
        /**
         * Remembered from the last bind so a click opens the entry currently shown; when a holder
         * is recycled, rebinding overwrites it.
         */
        private String resourseName;

        private CardHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mName = (TextView) itemView.findViewById(R.id.textView_recycler);
            Typeface typeFace = Typeface.createFromAsset(mActivity.getAssets(), "TT.otf");
            mName.setTypeface(typeFace);
            mAvatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
        }

        private void bindModel(HomeModel model) {
            resourseName = model.getResourseName();
            int id = mActivity.getResources().
                    getIdentifier("com.zaruka.howtodrawanimals:drawable/" + resourseName, null, null);
            mAvatarImage.setImageResource(id);
            mName.setText(model.getLocalName().toUpperCase());
        }

        @Override
        public void onClick(View v) {
            // Passes the card's displayed text, so the lesson receives the upper-cased name; a
            // local name "Cat" arrives as "CAT".
            mActivity.showFragment(LessonFragment.newInstance(resourseName, mName.getText().toString()));
        }
    }
}

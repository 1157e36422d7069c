/*
 * Extends leanback's ArrayObjectAdapter with a presenter chosen by item class: movies use the
 * given presenter, and see-all and reload cards their own. Subclasses keep the full movie list and
 * decide how see-all data is set; this base only appends movies and cards at the end. mNextPage is
 * stored for subclasses and not read here.
 */
package com.norvotia.msa.shoofsmarttv.utilis.adapters;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.RequestManager;
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie;
import com.norvotia.msa.shoofsmarttv.R;
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeAllData;
import com.norvotia.msa.shoofsmarttv.utilis.views.LoadingCardView;
import com.norvotia.msa.shoofsmarttv.utilis.views.LoadingPresenter;
import com.norvotia.msa.shoofsmarttv.utilis.views.SeeAllCardView;
import com.norvotia.msa.shoofsmarttv.utilis.views.SeeAllPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of movie cards that can end with a "see all" card or a reload card. The options map keeps
 * the row's tag, category id (as text) and anchor.
 */
public abstract class PaginationAdapter extends ArrayObjectAdapter {
    /**
     * Keys of the options map. The anchor entry is absent until setAnchor is called.
     */
    public static final String KEY_ANCHOR = "anchor";
    public static final String KEY_TAG = "tag";
    public static final String CATID = "catid";

    private final Context mContext;
    private final Map<String, String> mAdapterOptions = new HashMap<>();
    /**
     * Protected so subclasses can read the page that setNextPage stored.
     */
    protected int mNextPage;

    /**
     * cid is stored as text, e.g. 12 becomes "12" under CATID.
     */
    public PaginationAdapter(Context context, Presenter presenter, int cid, String tag, RequestManager requestManager) {
        super(new ClassPresenterSelector()
                .addClassPresenter(Movie.class, presenter)
                .addClassPresenter(SeeAllCardView.class, new SeeAllPresenter())
                .addClassPresenter(LoadingCardView.class, new LoadingPresenter()));
        mContext = context;
        mAdapterOptions.put(KEY_TAG, tag);
        mAdapterOptions.put(CATID, String.valueOf(cid));
    }

    /**
     * Returns the live map, so changes a caller makes show up in the adapter.
     */
    public Map<String, String> getAdapterOptions() {
        return mAdapterOptions;
    }

    public void setNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    public void setAnchor(String anchor) {
        mAdapterOptions.put(KEY_ANCHOR, anchor);
    }

    /**
     * A read-only view of the adapter's items, which cannot be changed through it.
     */
    public List<?> getItems() {
        return unmodifiableList();
    }

    public abstract List<Movie> getAllItems();

    public abstract void addAllItems(List<?> items);

    public abstract void setSeeAll(SeeAllData seeAllData);

    public void addPosts(List<Movie> posts) {
        // Appends after the current last item and notifies the inserted range.
        addAll(size(), posts);
    }

    public void showSeeAll(SeeAllData seeAllData) {
        // The card is built with no attribute set and the image card style attribute.
        add(new SeeAllCardView(mContext, null, R.attr.imageCardViewStyle, seeAllData));
    }

    public void showReloadCard() {
        // Each call adds another card, and nothing in this class removes earlier ones.
        add(new LoadingCardView(mContext));
    }
}

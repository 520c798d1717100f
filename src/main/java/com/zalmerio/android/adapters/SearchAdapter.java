/*
 * Backs a list of search results held in the List of SearchDatum passed in by the caller, which
 * getCount, getItem and getView all read directly. getView reuses the recycled row and its holder
 * when it is given one. It sets the name and the category with the shared typeface, and loads the
 * product image only when the URL differs from the one remembered in the image view's tag. clear
 * empties that same list and redraws, and getSearchResults wraps the current list in a new
 * SearchResponse.
 */
package com.zalmerio.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmerio.android.domain.SearchDatum;
import com.zalmerio.android.domain.SearchResponse;
import com.zalmerio.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private static final String TAG = "SearchAdapter";
    private Context context;

    private List<SearchDatum> data;

    private Typeface tf;

    public SearchAdapter(Context context, List<SearchDatum> data) {

        Log.d(TAG, "Inside SearchAdapter()");
        this.context = context;

        this.data = data;
        // Falls back to the default typeface below when no context is given, so tf is never null
        // when getView runs.
        if (context != null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-Regular.otf");
        }
        if (tf == null) {
            tf = Typeface.DEFAULT;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchDatum getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so after clear or any other change to the list the same
        // id can name a different result.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SearchProductsHolder holder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the inflater does not apply the root layout parameters of the item
            // layout.
            row = inflater.inflate(R.layout.layout_search_item, null);
            holder = new SearchProductsHolder(row);
            row.setTag(holder);
        } else {
            holder = (SearchProductsHolder) row.getTag();
        }

        SearchDatum eachDatum = data.get(position);

        holder.searchTitle.setText(eachDatum.getName());
        holder.searchTitle.setTypeface(tf);

        holder.searchCategory.setText(eachDatum.getCategory());
        holder.searchCategory.setTypeface(tf);

        // An empty tag or a different URL starts a load; a row recycled with the same URL keeps
        // the image it already shows.
        if (holder.searchImage.getTag() == null || holder.searchImage.getTag() != null && !holder.searchImage.getTag().equals(eachDatum.getImageurl())) {
            ImageLoader.getInstance().displayImage(eachDatum.getImageurl(), holder.searchImage);
            holder.searchImage.setTag(eachDatum.getImageurl());
        }
        return row;

    }

    public void clear() {
        // This clears the list that was passed to the constructor, so the caller's reference to it
        // is emptied as well.
        data.clear();
        notifyDataSetChanged();
    }

    class SearchProductsHolder {

        @InjectView(R.id.listitem_search_category)
        TextView searchCategory;

        @InjectView(R.id.listitem_search_title)
        TextView searchTitle;

        @InjectView(R.id.listitem_search_imageview)
        ImageView searchImage;

        SearchProductsHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    public SearchResponse getSearchResults() {
        SearchResponse results = new SearchResponse();
        results.setSearchData(data);
        return results;
    }

}

/*
 * Shows one text section per LoaderType in a vertical scrolling list. It starts a loader for each
 * type and fills the matching section with the loaded data, written out as JSON. A loader's id is
 * its enum ordinal, and that ordinal is also the child index of its TextView. The views must
 * therefore be added in the same order in which the loaders are started.
 */
package com.quasanex.footienews;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasanex.footienews.lib.JsonManager;
import com.quasanex.footienews.loader.ApiClientLoader;
import com.quasanex.footienews.loader.LoaderType;

public class MainActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<Object> {

    private LinearLayout sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sections = new LinearLayout(this);
        sections.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(sections);
        setContentView(scrollView);
        for (LoaderType type : LoaderType.values()) {
            sections.addView(new TextView(this));
            // The activity's intent extras become the loader's arguments, which is how the tests
            // pass a page number.
            getSupportLoaderManager().initLoader(type.ordinal(), getIntent().getExtras(), this);
        }
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return new ApiClientLoader(this, LoaderType.values()[id], args);
    }

    /**
     * A null result is written by Gson as the text null, so a failed load shows as the type name
     * followed by null.
     */
    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        ((TextView) sections.getChildAt(loader.getId()))
                .setText(LoaderType.values()[loader.getId()] + "\n" + JsonManager.Create().toJson(data));
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

}

/*
 * Tabbed section screen: onCreate loads tab titles from the string array a subclass names, and
 * onViewCreated builds a pager whose adapter asks the subclass for each page fragment and counts
 * tabs from that titles array. Titles can be changed per tab afterwards, and push handling is
 * passed to the page currently shown.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.valroro.deeplink.pn.BasePn;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;

public abstract class BaseTabFragment extends BaseSectionFragment {

    /**
     * Filled from the resource in onCreate; its length is the tab count, and updateTitle edits
     * entries in place.
     */
    private CharSequence[] titles;
    private TabPagerAdapter pagerAdapter;
    private PagerTabStrip pagerTitleStrip;
    private ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the title ids
        titles = getResources().getStringArray(getTitlesResId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(getLayoutResId(), container, false);

        // Base init for tabs
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the base binding and title, builds the pager with the child fragment manager, so
        // page fragments are owned by this fragment; a layout lacking pager or pager_title_strip
        // fails here with a NullPointerException.
        super.onViewCreated(view, savedInstanceState);

        // Create the adapter
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        // Get the pager
        pager = (ViewPager) view.findViewById(R.id.pager);

        // Set it
        pager.setAdapter(pagerAdapter);

        // Titles
        pagerTitleStrip = (PagerTabStrip) view.findViewById(R.id.pager_title_strip);
        pagerTitleStrip.setDrawFullUnderline(true);
        pagerTitleStrip.setTabIndicatorColorResource(R.color.ref_tabs_highlight_color);
    }

    protected CharSequence[] getTitles() {
        return titles;
    }

    protected void setTitle2(int position, CharSequence title) {
        // Rebuilds from the resource title each time, so suffixes do not pile up: with a resource
        // title "News" and title " (3)" the tab shows "News (3)", and a later " (5)" gives "News
        // (5)".
        updateTitle(position, getResources().getStringArray(getTitlesResId())[position].toString() + title);
    }

    /**
     * Needs onViewCreated to have run, since pagerAdapter is null before then, and a position
     * outside the titles array throws.
     */
    public void updateTitle(int position, CharSequence title) {
        titles[position] = title;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean handlePn(BasePn pn) {
        if(pager != null) {
            final int selectedIndex = pager.getCurrentItem();

            // Get the page fragment
            if(pagerAdapter != null) {
                final Fragment fragment = pagerAdapter.getItem(selectedIndex);
                if(fragment != null && fragment instanceof BaseSectionFragment) {
                    final boolean result = ((BaseSectionFragment) fragment).handlePn(pn);

                    // Determine if we want to use this one
                    if(!result) {
                        // Only a page that is a BaseSectionFragment and returns false makes this
                        // return false; no pager, no adapter, or any other page gives true.
                        return false;
                    }
                }
            }
        }

        return true;
    }

    protected void selectTab(int index) {
        // Calls before the view exists, or with an index at or above the tab count, are ignored
        // and not logged.
        if(pager != null && pagerAdapter != null && index < pagerAdapter.getCount()) {
            Logger2.logInfo("Setting Tab: " + index);
            pager.setCurrentItem(index);
        }
    }

    // Override layout file (default pager fragment)
    protected int getLayoutResId() {
        return R.layout.fragment_pager;
    }

    public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return getTitles().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles()[position];
        }
    }

    protected abstract int getTitlesResId();

    protected abstract Fragment createFragment(int position);
}

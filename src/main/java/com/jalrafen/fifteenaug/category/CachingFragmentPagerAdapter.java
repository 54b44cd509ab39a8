/*
 * Wraps FragmentPagerAdapter so that every fragment it makes or reuses is remembered by position.
 * Tests and callers can then reach a page's fragment, and through it the fragment's view.
 */
package com.jalrafen.fifteenaug.category;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** A FragmentPagerAdapter that keeps the fragments it made and hands them back by position. */
public abstract class CachingFragmentPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public CachingFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentPagerAdapter superclass returns the fragment the FragmentManager already
        // holds for this position, or calls getItem to make one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Storing on every call keeps the entry current when a page's fragment is handed out
        // again.
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        // Returns null for a position that has never been instantiated.
        return fragments.get(position);
    }
}

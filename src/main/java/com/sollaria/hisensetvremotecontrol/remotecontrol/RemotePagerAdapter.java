/*
 * Supplies a ViewPager with one page per name. Each tab is titled with its name, and its
 * RemoteFragment is built from the frequency and pattern at the same index.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One RemoteFragment page per saved remote; the lists are index-aligned.
 */
public class RemotePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> names;
    private ArrayList<String> frequencies;
    private ArrayList<String> patterns;

    public RemotePagerAdapter(FragmentManager fragmentManager, ArrayList<String> names,
                              ArrayList<String> frequencies, ArrayList<String> patterns,
                              String tag, ArrayList<String> devices) {
        super(fragmentManager);
        this.names = names;
        this.frequencies = frequencies;
        this.patterns = patterns;
    }

    @Override
    public int getCount() {
        // Only names sets the page count. frequencies and patterns therefore need at least as many
        // entries, or getItem throws IndexOutOfBoundsException for the extra positions.
        return names.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when the pager asks for this position.
        return RemoteFragment.newInstance(frequencies.get(position), patterns.get(position));
    }
}

/*
 * Pager adapter that serves pages from a fixed list of fragments given at construction, with
 * titles taken from a second list.
 */
package app.dialog.picker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Fragments and titles are paired by position. getCount returns the fragment count, so titles needs
 * at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    public List<? extends Fragment> fragments;
    public List<String> titles;

    @Override
    @NonNull
    public Fragment getItem(int position) {

        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        Intrinsics.checkNotNullParameter(object, "object");

        // -2 is PagerAdapter.POSITION_NONE. Every existing page is reported as changed, so the
        // ViewPager drops and re-instantiates all pages whenever notifyDataSetChanged is called.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public FragmentListAdapter(@NonNull FragmentManager fm, int behavior, @NonNull List<? extends Fragment> fragmentList, @NonNull List<String> dataList) {
        // behavior goes straight to FragmentPagerAdapter, which uses it to decide what lifecycle
        // state off-screen fragments are held in.
        super(fm, behavior);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.fragments = fragmentList;
        this.titles = dataList;
    }

}

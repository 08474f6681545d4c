package app.dialog.picker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import e.m.a.l_2;
import e.m.a.p;

import h.v.b.g_2;

import java.util.List;

/**
 * Fragments and titles are paired by position. e returns the fragment count, so titles needs at
 * least as many entries, or g throws IndexOutOfBoundsException.
 */
public class FragmentListAdapter extends p {

    public List<? extends Fragment> fragments;
    public List<String> titles;

    @Override
    @NonNull
    public Fragment v(int position) {

        return (Fragment) fragments.get(position);
    }

    @Override
    public int e() {
        return fragments.size();
    }


    @Override
    public int f(@NonNull Object object) {
        g_2.f(object, "object");

        return -2;
    }

    @Override
    public CharSequence g(int position) {
        return titles.get(position);
    }

    public FragmentListAdapter(@NonNull l_2 fm, int behavior, @NonNull List<? extends Fragment> fragmentList, @NonNull List<String> dataList) {
        super(fm, behavior);
        g_2.f(fm, "fm");
        g_2.f(fragmentList, "fragmentList");
        g_2.f(dataList, "dataList");
        // Both lists are kept by reference, so later changes by the caller show up here.
        this.fragments = fragmentList;
        this.titles = dataList;
    }

}

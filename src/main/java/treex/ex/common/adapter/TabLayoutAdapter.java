/*
 * Supplies a ViewPager with a fixed list of fragments and titles, and makes notifyDataSetChanged
 * rebuild each page instead of keeping the old fragment views.
 */
package treex.ex.common.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    public TabLayoutAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mContext = context;
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list yields empty titles; a non-null list must hold an entry for every
        // position the pager asks for.
        return mTitleList == null ? "" : mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    /**
     * Counts down how many getItemPosition calls after the last notifyDataSetChanged still report
     * their page as gone.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With 3 fragments, notifyDataSetChanged sets the counter to 3, so the next 3 calls return
        // POSITION_NONE and the pager drops and re-adds those pages; later calls use the default
        // answer, which keeps pages in place.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}

package jad.battery.charging.animation.coverflow;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jad.battery.charging.animation.ChargingScreenActivity;
import jad.battery.charging.animation.R;

/**
 * Supplies the theme carousel pages and, while the user pages, grows the page moving into the
 * middle and shrinks the one moving out, so the middle page is full size and its neighbours smaller.
 */
public class CarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private static final float BIG_SCALE = 1.0f;
    private static final float SMALL_SCALE = 0.7f;
    private static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private ChargingScreenActivity context;
    // The pages made so far by position, so paging can reach their views.
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public CarouselPagerAdapter(ChargingScreenActivity context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The page that opens in the middle starts full size, the others small.
        float scale = position == ChargingScreenActivity.FIRST_PAGE ? BIG_SCALE : SMALL_SCALE;
        return ItemFragment.newInstance(context, position, scale);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return ChargingScreenActivity.count;
    }

    /**
     * Page position is on the left and page position + 1 on the right; positionOffset runs from 0
     * to 1 as the right one slides into the middle.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setScale(position, BIG_SCALE - DIFF_SCALE * positionOffset);
        setScale(position + 1, SMALL_SCALE + DIFF_SCALE * positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setScale(int position, float scale) {
        Fragment fragment = fragments.get(position);
        // A page has no view before it is first made, or past the last page.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        CarouselLinearLayout root = fragment.getView().findViewById(R.id.root_container);
        root.setScaleBoth(scale);
    }
}

/*
 * Builds a swipeable welcome screen with one inflated page per entry of PAGE_IMAGES and a matching
 * row of dot images created in code. The start button on the last page and the pager's page change
 * listener both receive this activity. setCurrentDot highlights one dot and resets all the others.
 * The dots array has to exist before setCurrentDot first runs, so it is filled before the pager is
 * set up. onResume and onPause report page start and page end to the analytics library.
 */
package com.android.shihuo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.shihuo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The New Year welcome pages, with one dot per page; the last page's button starts the app.
 */
public class WelcomeNewYearActivity extends FragmentActivity {

    /**
     * The page count and the dot count both follow this array's length, and the last entry becomes
     * the page with the start button.
     */
    private static final int[] PAGE_IMAGES = {
            R.drawable.welcome_page_1, R.drawable.welcome_page_2, R.drawable.welcome_page_3
    };

    ImageView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new_year);
        LayoutInflater inflater = getLayoutInflater();
        ArrayList<View> pageViews = new ArrayList<View>();
        for (int image : PAGE_IMAGES) {
            View page = inflater.inflate(R.layout.welcome_page, null);
            ((ImageView) page.findViewById(R.id.welcome_page_image)).setImageResource(image);
            pageViews.add(page);
        }
        // The array must hold at least one image, since the last page is fetched at index size -
        // 1.
        View lastPage = pageViews.get(pageViews.size() - 1);
        View startButton = lastPage.findViewById(R.id.welcome_start);
        startButton.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(new WelcomeStartClickListener(this));

        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.welcome_dots);
        // There is one dot per page, so a page position is also a dot index.
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setPadding(8, 8, 8, 8);
            dotLayout.addView(dots[i]);
        }
        // Marks the first dot before any swipe, because the pager opens on page 0.
        setCurrentDot(0);

        ViewPager viewPager = (ViewPager) findViewById(R.id.welcome_pager);
        viewPager.setAdapter(new WelcomePagerAdapter(this, pageViews));
        viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same page name, so the analytics library can pair the start with its
        // end.
        MobclickAgent.onPageStart("WelcomeNewYearActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WelcomeNewYearActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * With three dots and position 1, dot 1 gets the selected drawable and dots 0 and 2 get the
     * normal one. A position outside the range leaves every dot normal.
     */
    void setCurrentDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i == position ? R.drawable.welcome_dot_selected
                    : R.drawable.welcome_dot_normal);
        }
    }
}

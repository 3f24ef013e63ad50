/*
 * Takes an array of image urls and a start index from its intent and shows one ImageView per url
 * in a ViewPager. A "position of count" caption stays in step with the selected page. Pages are
 * built lazily by the adapter, and any tap on a picture finishes the activity. newIntent writes
 * the extras under the same keys that onCreate reads.
 */
package cn.telvobex.support.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.utils.ImageLoader;

/** Full-screen pictures of a page, swiped one by one, starting at the one tapped; a tap closes it. */
public class GalleryAnimationActivity extends BaseActivity {

    private static final String URLS = "URLS";
    private static final String INDEX = "INDEX";

    public static Intent newIntent(Context context, String[] urls, int index) {
        Intent intent = new Intent(context, GalleryAnimationActivity.class);
        intent.putExtra(URLS, urls);
        intent.putExtra(INDEX, index);
        return intent;
    }

    private String[] urls;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        urls = getIntent().getStringArrayExtra(URLS);
        if (urls == null) {
            // A missing extra becomes an empty gallery rather than a null array.
            urls = new String[0];
        }
        indexText = (TextView) findViewById(R.id.gallery_index);
        ViewPager pager = (ViewPager) findViewById(R.id.gallery_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page's key, so the key and
                // the view are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoader.display(image, urls[position]);
                // The pager shows only the views the adapter adds to the container; destroyItem
                // removes the same view when the page leaves the pager's window.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested index into range: with 5 urls, 7 becomes 4 and -2 becomes 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(INDEX, 0), urls.length - 1));
        // Passing false jumps straight to the tapped picture without a scroll animation.
        pager.setCurrentItem(index, false);
        // Set directly because onPageSelected fires only when the current item changes, which it
        // does not when the index is 0.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Shown one-based: position 0 of 4 urls reads as 1 and 4.
        indexText.setText(getString(R.string.news_gallery_index, position + 1, urls.length));
    }
}

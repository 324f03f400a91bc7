/*
 * Shows a swipeable full-screen gallery of the FileItem list held in the static MyUtils.FDTPS. It
 * opens at the index given in the POSITION extra, and the title bar shows a page counter. The
 * header can be slid away and back by tapping any picture. Unlike the other screens it extends
 * AppCompatActivity directly. It binds its views with ButterKnife in onCreate, unbinds them in
 * onDestroy, and registers with AppManager so the back button can close it through removeActivity.
 */
package com.green.weclass.mvc.student.activity.me;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.MyUtils;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览
 */
public class PreviewPicActivity extends AppCompatActivity {

    @BindView(R.id.header_view)
    FrameLayout header_view;
    @BindView(R.id.titlebar_left)
    ImageButton titlebarLeft;
    @BindView(R.id.titlebar_content)
    TextView titlebarContent;
    @BindView(R.id.titlebar_text_right)
    TextView titlebarTextRight;
    @BindView(R.id.preview_pic_vp)
    ViewPager preview_pic_vp;
    private int curPosition = 0;
    private List<FileItem> photos;
    private boolean isHiden = false;
    private AppManager mAppManager;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pic);
        mUnbinder = ButterKnife.bind(this);
        // The starting Intent must carry extras, because getInt is called on the bundle directly.
        Bundle extras = getIntent().getExtras();
        // The pictures are not passed in the Intent. A caller must fill MyUtils.FDTPS before
        // starting this screen.
        photos = MyUtils.FDTPS;
        curPosition = extras.getInt("POSITION", 0);
        preview_pic_vp.setAdapter(getAdapter());
        // Without this call the pager would open at index 0, whatever POSITION was passed.
        preview_pic_vp.setCurrentItem(curPosition);
        preview_pic_vp.addOnPageChangeListener(new MyPagerOnPageChangeListener());

        mAppManager = AppManager.getAppManager();
        mAppManager.addActivity(this);

        // 顶部标题栏
        titlebarContent.setText("图片预览");
        titlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppManager.removeActivity();
            }
        });

        // 页码
        titlebarTextRight.setVisibility(View.VISIBLE);
        // The counter is 1-based. For example, POSITION 2 with 5 pictures shows "3/5".
        titlebarTextRight.setText((curPosition + 1) + "/" + photos.size());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁ButterKnife
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    /**
     * 图片适配器
     */
    private PagerAdapter getAdapter() {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new PhotoView, which destroyItem removes from the container
                // again when the page is dropped.
                PhotoView photo_view = new PhotoView(getApplicationContext());
                ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                photo_view.setLayoutParams(mParams);
                String path = photos.get(position).getPath();
                // A path with no "/" is taken as a drawable name and looked up through
                // getIdentifier. A name that matches no drawable gives 0.
                if (!path.contains("/")) {
                    int resId = getResources().getIdentifier(path, "drawable", getPackageName());
                    photo_view.setImageResource(resId);
                } else {
                    if (path.contains("http://") || path.contains("https://")) {
                        // Web paths that contain "&id=" get "&cache=no" appended. For example,
                        // "...&id=5" becomes "...&id=5&cache=no".
                        if (path.contains("&id=")) {
                            ImageLoader.getInstance().displayImage(path + "&cache=no", photo_view, MyUtils.getNewsImageOptions2());
                        } else {
                            ImageLoader.getInstance().displayImage(path + "", photo_view, MyUtils.getNewsImageOptions2());
                        }
                    } else {
                        ImageLoader.getInstance().displayImage("file://" + path, photo_view);
                    }
                }
                // A tap on any page shows or hides the header.
                photo_view.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        updataHeaderAndFooter();
                    }
                });
                container.addView(photo_view);
                return photo_view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the view itself as the page key, so an identity check is
                // enough here.
                return arg1 == arg0;
            }
        };
    }

    /**
     * 动画切换
     */
    private void updataHeaderAndFooter() {
        // isHiden holds the current header state. Hiding moves the header up by its full measured
        // height, and showing moves it back to 0.
        if (isHiden) {// 显示
            ViewPropertyAnimator.animate(header_view).translationY(0);
        } else {// 隐藏
            ViewPropertyAnimator.animate(header_view).translationY(-header_view.getMeasuredHeight());
        }
        // The flag is flipped after each animation starts, so taps alternate between hide and
        // show.
        isHiden = !isHiden;
    }

    /**
     * 翻页时更新页码
     */
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Keeps curPosition and the "n/total" counter in step with swipes, using the same
            // 1-based format as onCreate.
            curPosition = position;
            titlebarTextRight.setText((curPosition + 1) + "/" + photos.size());
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

}

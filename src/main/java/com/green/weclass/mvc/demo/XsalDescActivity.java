/*
 * Shows details of one item passed in as a HomeItems under "BEAN": icon, name, optional text rows,
 * two optional images, a download button and a horizontal list of pictures read from a named
 * string array. Each optional part is made visible only when its field isn't the marker "无".
 * initTpzs clears and refills the shared list MyUtils.FDTPS with the pictures, then initEWM
 * appends the Android image and then the iOS one, so the list order is pictures, Android, iOS.
 * Every preview opens PreviewPicActivity with a POSITION index into that order, so the two methods
 * must run in this order.
 */
package com.green.weclass.mvc.demo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.utils.L;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<App相关简介-图片展示><br>
 */
public class XsalDescActivity extends BaseActivity {

    @BindView(R.id.app_icon_img)
    ImageView app_icon_img; //软件图标
    @BindView(R.id.app_name_tv)
    TextView app_name_tv; //软件名称
    @BindView(R.id.app_weburl_tv)
    TextView app_weburl_tv; //官方网站
    @BindView(R.id.app_ms_tv)
    TextView app_ms_tv; //软件描述
    @BindView(R.id.app_cszh_tv)
    TextView app_cszh_tv; //体验账户
    @BindView(R.id.app_iconew_img)
    ImageView app_iconew_img; //Android版二维码
    @BindView(R.id.app_nameew_tv)
    TextView app_nameew_tv; //Android版二维码提示
    @BindView(R.id.app_iconew_ios_img)
    ImageView app_iconew_ios_img; //IOS版二维码
    @BindView(R.id.app_nameew_ios_tv)
    TextView app_nameew_ios_tv; //IOS版二维码提示
    @BindView(R.id.tpzs_rv)
    RecyclerView tpzs_rv;
    //下载app地址
    @BindView(R.id.download_app_btn)
    Button download_app_btn;

    //参数
    private HomeItems mHomeItems;
    /**
     * Raw array entries, each in the form "name：address" and split on a full-width colon.
     */
    private String[] tpzss;
    //数据
    private List<TpzsBean> mList = new ArrayList<>();
    /**
     * Built in initTpzs only after the array was read without error; otherwise it stays null and
     * no adapter is set.
     */
    private BaseRecyclerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xsal_desc_layout;
    }

    @Override
    public void baseSetContentView(Bundle arg0) {
        // The extra must be present, because every later line reads mHomeItems without a null
        // check.
        mHomeItems = (HomeItems)getIntent().getSerializableExtra("BEAN");
        setTextView(mHomeItems.getName());
        app_icon_img.setImageResource(mHomeItems.getImaSrc());
        app_name_tv.setText(mHomeItems.getName());

        // A field equal to "无" is treated as absent, and its views are not made visible here.
        if(!"无".equals(mHomeItems.getWebUrl())){
            app_weburl_tv.setVisibility(View.VISIBLE);
            app_weburl_tv.setText("官方网站：" + mHomeItems.getWebUrl());
        }
        if(!"无".equals(mHomeItems.getAppMS())){
            app_ms_tv.setVisibility(View.VISIBLE);
            app_ms_tv.setText("APP描述：" + mHomeItems.getAppMS());
        }
        if(!"无".equals(mHomeItems.getAppCszh())){
            app_cszh_tv.setVisibility(View.VISIBLE);
            app_cszh_tv.setText("体验账户：" + mHomeItems.getAppCszh() + "（注：体验账户即为正式用户，请谨慎操作）");
        }
        // Visibility is decided by the string getter, while the image itself comes from the
        // matching int resource getter.
        if(!"无".equals(mHomeItems.getAppEwIconS())){
            app_iconew_img.setVisibility(View.VISIBLE);
            app_nameew_tv.setVisibility(View.VISIBLE);
            app_iconew_img.setImageResource(mHomeItems.getAppEwIcon());
            app_nameew_tv.setText("Android版");
        }
        if(!"无".equals(mHomeItems.getAppEwIconIOSS())){
            app_iconew_ios_img.setVisibility(View.VISIBLE);
            app_nameew_ios_tv.setVisibility(View.VISIBLE);
            app_iconew_ios_img.setImageResource(mHomeItems.getAppEwIconIOS());
            app_nameew_ios_tv.setText("IOS版");
        }
        if(!"无".equals(mHomeItems.getAppUrl())){
            download_app_btn.setVisibility(View.VISIBLE);
        }
        download_app_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the click even though the button is only made visible for a real URL.
                if("无".equals(mHomeItems.getAppUrl())){
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);//action->网页浏览选项条目
                intent.setData(Uri.parse(mHomeItems.getAppUrl()));
                // resolveActivity checks whether any app handles ACTION_VIEW for this URI; with
                // none, a toast is shown instead of the chooser.
                if (intent.resolveActivity(mContext.getPackageManager()) != null)
                {
                    L.d("componentName = " + intent.resolveActivity(mContext.getPackageManager()).getClassName());
                    mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }else {
                    Toast.makeText("请下载浏览器").show();
                }
            }
        });

        // initTpzs clears FDTPS, so it has to run before initEWM appends to it.
        initTpzs();
        initEWM();
    }

    private void initEWM() {
        // Appended after the pictures, Android first, matching the indices the two click handlers
        // below compute.
        if(!"无".equals(mHomeItems.getAppEwIconS())){
            MyUtils.FDTPS.add(new FileItem(mHomeItems.getAppEwIconS()));
        }
        if(!"无".equals(mHomeItems.getAppEwIconIOSS())){
            MyUtils.FDTPS.add(new FileItem(mHomeItems.getAppEwIconIOSS()));
        }

        app_iconew_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three pictures the Android image sits at index 3.
                yltp(mList.size());
            }
        });
        app_iconew_ios_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pictures, the iOS image is at index 4 when the Android image was
                // added before it, or at index 3 when it was not.
                if(!"无".equals(mHomeItems.getAppEwIconS())){
                    yltp(mList.size()+1);
                }else{
                    yltp(mList.size());
                }
            }
        });
    }

    /**
     * 初始化相关截图
     */
    private void initTpzs() {
        // Starts FDTPS empty so that earlier entries don't shift the preview indices.
        MyUtils.FDTPS.clear();
        try{
            MyUtils.setRecyclerView(mContext, tpzs_rv, 0);
            // The array is found by name through getIdentifier; an unknown name gives id 0, so
            // getStringArray throws and the catch below returns early with no adapter set.
            tpzss = mContext.getResources().getStringArray(mContext.getResources().getIdentifier(mHomeItems.getImaSrcS(), "array", mContext.getPackageName()));
            if(tpzss == null || tpzss.length == 0){
                return;
            }
            for(int i=0;i<tpzss.length;i++){
                // Example: an entry "Login：pic_login" gives name "Login" and address "pic_login";
                // an entry without the full-width colon throws at split[1] and ends the loop
                // through the catch, keeping the entries added so far.
                String[] split = tpzss[i].split("：");
                TpzsBean tpzsBean = new TpzsBean();
                tpzsBean.setTpmc(split[0]);
                tpzsBean.setTpdz(split[1]);
                // Added to FDTPS in the same order as mList, so a list position is also the
                // preview index.
                MyUtils.FDTPS.add(new FileItem(split[1]));
                mList.add(tpzsBean);
            }
        } catch (Exception e) {
            return;
        }

        tpzs_rv.setVisibility(View.VISIBLE);
        mAdapter = getAdapter();
        tpzs_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                yltp(position);
            }
        });

    }

    /**
     * 预览相应图片
     * @param position
     */
    private void yltp(int position) {
        // POSITION indexes FDTPS as filled by initTpzs and initEWM.
        Intent i = new Intent(mContext,PreviewPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        i.putExtras(bundle);
        startActivity(i);
    }

    private BaseRecyclerAdapter getAdapter() {
        BaseRecyclerAdapter mAdapter = new BaseRecyclerAdapter<TpzsBean>(mList, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder, int position) {
                if (viewHolder instanceof ItemViewHolder) {
                    TpzsBean tpzsBean = getItem(position);
                    ItemViewHolder holder = (ItemViewHolder) viewHolder;
                    // The stored address is turned into a resource id through MyUtils.getResID
                    // before it is shown.
                    holder.tpzs_img.setImageResource(MyUtils.getResID(mContext, tpzsBean.getTpdz()));
                    holder.tpzs_tv.setText(tpzsBean.getTpmc());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so width and height are set explicitly on the next
                // lines.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tpzs_layout, null);
                // The width is 200 dp converted to pixels, so at density 3.0 it is 600 px; the
                // height wraps the content.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)(MyUtils.getDensity(mContext)*200), ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                return new ItemViewHolder(view);
            }

            class  ItemViewHolder extends MyViewHolder{
                private ImageView tpzs_img;
                private TextView tpzs_tv;
                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    tpzs_img = (ImageView) itemView.findViewById(R.id.tpzs_img);
                    tpzs_tv = (TextView) itemView.findViewById(R.id.tpzs_tv);
                }
            }
        };
        return mAdapter;
    }


}

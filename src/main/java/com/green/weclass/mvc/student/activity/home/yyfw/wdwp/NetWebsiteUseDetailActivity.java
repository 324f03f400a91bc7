/*
 * Shows the user's netdisk usage in two pie charts. On creation both charts get the same styling,
 * and then grwp/interfaceUsecondition is requested. The handler fills empty size fields with "0".
 * It feeds six category sizes to the first chart and free versus used space to the second, and
 * writes a summary into each chart's centre. Sizes arrive as strings, are treated as bytes and are
 * shown in MB or GB. onResume repeats the request once when the "TokenFailure" preference is "2".
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.SeekBar;

import com.android.learning.utils.NetworkUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.NetWebsiteDetailBean;
import com.green.weclass.mvc.student.bean.NetWebsiteDetailBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网盘使用情况详情
 */

public class NetWebsiteUseDetailActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener {

    /**
     * Fonts loaded from assets in initView: regular for slice labels, light for value text and
     * centre text.
     */
    protected Typeface mTfRegular, mTfLight;
    /**
     * The first chart shows used space by category; the second shows free space against used
     * space.
     */
    private PieChart netwebsite_use_pc, netwebsite_all_pc;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        getData();
    }

    private void initView() {
        setTextView("网盘使用情况");
        // Slice labels come from resource arrays, and setData picks them by index.
        mUseParties = getResources().getStringArray(R.array.net_website_disk_use_type);
        mAllParties = getResources().getStringArray(R.array.net_website_disk_all_type);
        // Fonts must be loaded before setChart runs, because setChart hands mTfRegular to the
        // entry labels.
        mTfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        netwebsite_use_pc = findViewById(R.id.netwebsite_use_pc);
        setChart(netwebsite_use_pc);
        netwebsite_all_pc = findViewById(R.id.netwebsite_all_pc);
        setChart(netwebsite_all_pc);
    }

    private void setChart(PieChart pieChart) {
        // Slices show their share of the total, which the PercentFormatter set in setData prints
        // with a percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(20.f, 20.f, 20.f, 20.f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // Hole at 58% of the radius with a translucent ring out to 61%, leaving room for the
        // centre text.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(this);
        // Slices sweep in over 1400 ms.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(mTfRegular);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Builds one slice per size string, labelled parties[i % parties.length]; a label array
     * shorter than the size list would repeat labels. Float.parseFloat throws on a non-numeric
     * size, which is why the handler replaces empty fields with "0" first.
     */
    private void setData(PieChart chart, List<String> sizes, String[] parties, String name, float count) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            entries.add(new PieEntry(Float.parseFloat(sizes.get(i)), parties[i % parties.length]));
        }
        PieDataSet dataSet = new PieDataSet(entries, name);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Five palettes plus holo blue are joined, and the data set assigns these colors to the
        // slices in order, cycling when slices outnumber colors.
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values sit outside their slices, joined to them by a two-part line whose offset and
        // lengths are set above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(mTfLight);
        chart.setData(data);
        // Clears any highlight left from earlier data before redrawing.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Label arrays read from resources in initView.
     */
    protected String[] mUseParties, mAllParties;

    /**
     * Raw size strings for each chart in label order: doc, video, music, picture, other, trash for
     * the first chart, and free then used for the second.
     */
    private List<String> mUseList = new ArrayList<>(), mAllList = new ArrayList<>();

    /**
     * With no network only a toast is shown; otherwise the reply arrives on handler as a
     * NetWebsiteDetailBeanResult.
     */
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "grwp/interfaceUsecondition");
            map.put("token", Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.NetWebsiteDetailBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * what 1 carries the result in obj; what 3 only hides the loading indicator.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //更新界面
                    hideLoading();
                    if (null != msg.obj) {
                        NetWebsiteDetailBeanResult netWebsiteDetailBeanResult = (NetWebsiteDetailBeanResult) msg.obj;
                        // Code "200" asks the user to log in again and "1" is only logged; any
                        // other code is drawn as usage data.
                        if ("200".equals(netWebsiteDetailBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(netWebsiteDetailBeanResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            // Only the first record of the result list is read.
                            NetWebsiteDetailBean netWebsiteDetailBean = netWebsiteDetailBeanResult.getResult().get(0);
                            // Each empty size becomes "0" so the Float, Long and Double parses
                            // below don't throw.
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_size())) {
                                netWebsiteDetailBean.setNet_size("0");
                            }
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_use_size())) {
                                netWebsiteDetailBean.setNet_use_size("0");
                            }
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_doc_size())) {
                                netWebsiteDetailBean.setNet_doc_size("0");
                            }
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_video_size())) {
                                netWebsiteDetailBean.setNet_video_size("0");
                            }
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_music_size())) {
                                netWebsiteDetailBean.setNet_music_size("0");
                            }
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_picture_size())) {
                                netWebsiteDetailBean.setNet_picture_size("0");
                            }
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_other_size())) {
                                netWebsiteDetailBean.setNet_other_size("0");
                            }
                            if (TextUtils.isEmpty(netWebsiteDetailBean.getNet_trash_size())) {
                                netWebsiteDetailBean.setNet_trash_size("0");
                            }                           //已使用

                            mUseList.add(netWebsiteDetailBean.getNet_doc_size());
                            mUseList.add(netWebsiteDetailBean.getNet_video_size());
                            mUseList.add(netWebsiteDetailBean.getNet_music_size());
                            mUseList.add(netWebsiteDetailBean.getNet_picture_size());
                            mUseList.add(netWebsiteDetailBean.getNet_other_size());
                            mUseList.add(netWebsiteDetailBean.getNet_trash_size());
                            setData(netwebsite_use_pc, mUseList, mUseParties, "已使用情况",
                                    Long.parseLong(netWebsiteDetailBean.getNet_use_size()));
                            String use_condition =
                                    "已使用情况" + "\n文档:" + getMB(netWebsiteDetailBean.getNet_doc_size()) + "\n视频:"
                                            + getMB(netWebsiteDetailBean.getNet_video_size()) + "\n音乐:"
                                            + getMB(netWebsiteDetailBean.getNet_music_size()) + "\n图片:"
                                            + getMB(netWebsiteDetailBean.getNet_picture_size()) + "\n其他:"
                                            + getMB(netWebsiteDetailBean.getNet_other_size()) + "\n回收站:"
                                            + getMB(netWebsiteDetailBean.getNet_trash_size());
                            SpannableString s_use = new SpannableString(use_condition);
                            // "已使用情况" is five characters, so the range 0 to 6 enlarges the title
                            // and the newline after it; the italic blue style covers the category
                            // lines from index 6 on.
                            s_use.setSpan(new RelativeSizeSpan(1.5f), 0, 6, 0);
                            s_use.setSpan(new StyleSpan(Typeface.ITALIC), 6, s_use.length(), 0);
                            s_use.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 6, s_use.length(), 0);
                            netwebsite_use_pc.setCenterTextTypeface(mTfLight);
                            netwebsite_use_pc.setCenterText(s_use);

                            // Free space is total minus used: a total of 1073741824 and a used
                            // size of 268435456 give 805306368 for the free slice.
                            mAllList.add(String.valueOf(
                                    Long.parseLong(netWebsiteDetailBean.getNet_size()) - Long.parseLong(netWebsiteDetailBean.getNet_use_size())));
                            mAllList.add(netWebsiteDetailBean.getNet_use_size());
                            setData(netwebsite_all_pc, mAllList, mAllParties, "使用情况",
                                    Long.parseLong(netWebsiteDetailBean.getNet_size()));
                            // With those numbers the centre reads "使用情况" and then
                            // "256.00MB/1.00GB".
                            String s =
                                    "使用情况" + "\n" + getMB(netWebsiteDetailBean.getNet_use_size()) + "/" + getGB(
                                            netWebsiteDetailBean.getNet_size());
                            SpannableString s_all = new SpannableString(s);
                            // This title is four characters, so the range 0 to 5 again covers the
                            // title and its newline.
                            s_all.setSpan(new RelativeSizeSpan(1.5f), 0, 5, 0);
                            s_all.setSpan(new StyleSpan(Typeface.ITALIC), 5, s_all.length(), 0);
                            s_all.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 5, s_all.length(), 0);
                            netwebsite_all_pc.setCenterTextTypeface(mTfLight);
                            netwebsite_all_pc.setCenterText(s_all);
                        }
                    }
                    break;

                case 3:
                    hideLoading();
                    break;
            }
        }

    };

    /**
     * Divides by 1024 * 1024 and keeps two decimals: "5242880" gives "5.00MB" and "0" gives
     * "0.00MB".
     */
    private String getMB(String net_netdesc_size) {
        double bytes = Double.parseDouble(net_netdesc_size);
        double megabytes = bytes / (1024 * 1024);
        DecimalFormat df2 = new DecimalFormat("0.00");
        String format = df2.format(megabytes);
        return format + "MB";
    }

    /**
     * Same as getMB but with 1024 cubed; 1073741824 still fits in an int, so the product doesn't
     * overflow, and "1073741824" gives "1.00GB".
     */
    private String getGB(String net_netdesc_size) {
        double bytes = Double.parseDouble(net_netdesc_size);
        double gigabytes = bytes / (1024 * 1024 * 1024);
        DecimalFormat df2 = new DecimalFormat("0.00");
        String format = df2.format(gigabytes);
        return format + "GB";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "TokenFailure" of "2" is reset to "0" before reloading, so each time the flag is set
        // it triggers only one reload.
        String token_failure = Preferences.getSharedPreferences(mContext, "TokenFailure");
        if ("2".equals(token_failure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies already queued so the handler doesn't draw on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_website_use_detail;
    }

    /**
     * Selecting or clearing a slice does nothing beyond the chart's own highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * The SeekBar callbacks do nothing.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onNothingSelected() {

    }

}

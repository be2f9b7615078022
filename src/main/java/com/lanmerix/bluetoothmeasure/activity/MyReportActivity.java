/*
 * Shows the current customer's reports in three tabbed pages, one per report type, each backed by
 * its own list and adapter at the same index. onCreate builds the tabs, lists, adapters and pager
 * in setView, then starts one request per index through getReport. Each response appends to its
 * list and refreshes the adapter. The pager inflates pages on first use and caches them, and only
 * then registers the page's empty-state text. All three request callbacks share the counter num,
 * which decides when the base completion runs.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.HeartRateAdapter;
import com.lanmerix.bluetoothmeasure.customView.MyRefreshHeader;
import com.lanmerix.bluetoothmeasure.databinding.ActivityMyReportBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.HeartRateListModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ViewPagerScroller;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyReportActivity extends BaseActivity<ActivityMyReportBinding> {

    /**
     * Cache of inflated pages by position, so each page is built once and reattached on later
     * instantiateItem calls.
     */
    private final Map<Integer, View> mPageMap = new HashMap<>();
    /**
     * Filled only when getPageView builds a page, so lookups for a page not yet shown return null.
     */
    private final Map<Integer, AppCompatTextView> noReportTextMap = new HashMap<>();
    /**
     * Index i here, in adapterList and in reportTypeList all refer to the same tab; setView fixes
     * that order.
     */
    private final List<List<HeartRateListModel.Data>> reportList = new ArrayList<>();
    private final List<HeartRateAdapter> adapterList = new ArrayList<>();
    private final List<String> reportTypeList = new ArrayList<>();
    /**
     * Counts finished requests across all three getReport callbacks.
     */
    private int num = 0;

    @Override
    protected ActivityMyReportBinding getViewBinding() {
        return ActivityMyReportBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("我的报告");
        setView();
        // Must follow setView, because getReport reads reportTypeList and reportList by index.
        getReport(0);
        getReport(1);
        getReport(2);
    }

    private void setView() {
        activityBinding.viewPager.setAdapter(mPagerAdapter);
        // Sent as the reporttype query value: index 0 sends "1", index 1 sends "2", index 2 sends
        // "3".
        reportTypeList.add("1");
        reportTypeList.add("2");
        reportTypeList.add("3");


        List<HeartRateListModel.Data> pressureList = new ArrayList<>();
        List<HeartRateListModel.Data> heartList = new ArrayList<>();
        List<HeartRateListModel.Data> bloodList = new ArrayList<>();

        reportList.add(pressureList);
        reportList.add(heartList);
        reportList.add(bloodList);

        HeartRateAdapter pressureAdapter = new HeartRateAdapter(this, pressureList);
        HeartRateAdapter heartAdapter = new HeartRateAdapter(this, heartList);
        HeartRateAdapter bloodAdapter = new HeartRateAdapter(this, bloodList);
        adapterList.add(pressureAdapter);
        adapterList.add(heartAdapter);
        adapterList.add(bloodAdapter);

        QMUITabBuilder tabBuilder = activityBinding.tabSegment.tabBuilder();
        tabBuilder.setSelectColor(ContextCompat.getColor(this, R.color.main_color));

        activityBinding.tabSegment.addTab(tabBuilder.setText("血压报告").build(this));
        activityBinding.tabSegment.addTab(tabBuilder.setText("心电报告").build(this));
        activityBinding.tabSegment.addTab(tabBuilder.setText("血糖报告").build(this));
        activityBinding.tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        activityBinding.tabSegment.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        activityBinding.tabSegment.selectTab(0);
        int dp = QMUIDisplayHelper.dp2px(this, 18);
        activityBinding.tabSegment.setItemSpaceInScrollMode(dp);
        activityBinding.tabSegment.setPadding(dp, 0, dp, 0);
        activityBinding.tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(this, 2), false, true));
        // A tap moves the pager, refreshes that tab's adapter and toggles its empty text;
        // requireNonNull expects getPageView to have already built the page at index.
        activityBinding.tabSegment.setOnTabClickListener((view1, index) -> {
            activityBinding.viewPager.setCurrentItem(index);
            adapterList.get(index).notifyDataSetChanged();
            Objects.requireNonNull(noReportTextMap.get(index)).setVisibility((reportList.get(index).size() == 0) ? View.VISIBLE : View.GONE);
            return false;
        });
        activityBinding.tabSegment.notifyDataChanged();
        // Set again now that reportList holds three lists, so getCount returns 3 instead of the 0
        // it saw at the first setAdapter.
        activityBinding.viewPager.setAdapter(mPagerAdapter);
        // Keeps the selected tab in step when the user swipes pages.
        activityBinding.viewPager.addOnPageChangeListener(new QMUITabSegment.TabLayoutOnPageChangeListener(activityBinding.tabSegment));
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.initViewPagerScroll(activityBinding.viewPager);

    }

    private void getReport(int index) {
        ProgressDialogUtil.showProgressDialog(MyReportActivity.this);
        // Asks for page 1 with 100 entries per page, filtered by the stored customer id and the
        // type at this index.
        OKHttp3Model.getInstance().get("/api.do?reportQueryList&app=1&pageIndex=1&everyPage=100&first=false&coustomid=" + storage.getCustomerId() + "&reporttype=" + reportTypeList.get(index), this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                HeartRateListModel heartRateListModel = JsonUtil.fromJson(s, HeartRateListModel.class);
                // Any code other than 1 shows the server message as an error toast and leaves the
                // list unchanged.
                if (heartRateListModel.getCode() != 1) {
                    XToast.error(MyReportActivity.this, heartRateListModel.getMsgbox()).show();
                    return;
                }
                // Appends rather than replaces, so a second getReport for the same index would add
                // the entries again.
                reportList.get(index).addAll(heartRateListModel.getData());
                adapterList.get(index).notifyDataSetChanged();
                // The page may not be inflated yet; the tab click listener then sets visibility
                // once the page exists.
                if (noReportTextMap.get(index) != null)
                    Objects.requireNonNull(noReportTextMap.get(index)).setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Responses may finish in any order; for example, if index 2 completes first, num
                // becomes 1, and the base onComplete runs only on the completion that brings num
                // to 3.
                num++;
                // only finish once all three report requests are done
                if (num == 3) {
                    NetworkRequestCallBack.super.onComplete();
                }
                // Runs after success or error, so an empty list on an already built page shows the
                // no-records text either way.
                if (reportList.get(index).size() == 0 && noReportTextMap.get(index) != null) {
                    Objects.requireNonNull(noReportTextMap.get(index)).setText("暂无记录");
                    Objects.requireNonNull(noReportTextMap.get(index)).setVisibility(View.VISIBLE);
                }
            }

        });
    }

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // Is 0 until setView fills reportList with its three lists.
            return reportList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View pageView = getPageView(position);
            container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; mPageMap still holds it, so instantiateItem attaches the
            // same view again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    private View getPageView(int position) {
        View pageView = mPageMap.get(position);
        if (pageView == null) {
            // Inflated without a parent; instantiateItem supplies match-parent layout params when
            // it adds the view.
            pageView = LayoutInflater.from(this).inflate(R.layout.activity_heart_rate_list_history, null);
            ListView listView = pageView.findViewById(R.id.list_view);
            listView.setAdapter(adapterList.get(position));
            listView.setOnItemClickListener((adapterView, view1, i, l) -> {
                // A null or empty PDF URL shows a warning toast and opens nothing.
                if (reportList.get(position).get(i).getReportPdfUrl() == null || reportList.get(position).get(i).getReportPdfUrl().equals("")) {
                    XToast.warning(this, "未鉴定完毕").show();
                    return;
                }
                Intent intent = new Intent(this, PDFViewActivity.class);
                // Removes escaping backslashes, for example "a\/b.pdf" becomes "a/b.pdf".
                String url = reportList.get(position).get(i).getReportPdfUrl().replace("\\", "");

                // report links on this host come without a scheme
                if (url.contains("stimg.reports.example")) {
                    url = "https://" + url;
                }

                if (url.contains("////")) {
                    url = url.replace("////", "//");
                }

                intent.putExtra("pdfURL", url);

                startActivity(intent);

            });
            AppCompatTextView noResultText = pageView.findViewById(R.id.no_result);

            // Registered here so the request callbacks and the tab listener can reach this page's
            // empty text.
            noReportTextMap.put(position, noResultText);

            MyRefreshHeader myRefreshHeader = new MyRefreshHeader(this);
            myRefreshHeader.setProgressColor(R.color.main_color);


            // Cached after setup, so the click listener and adapter are attached only once per
            // position.
            mPageMap.put(position, pageView);
        }
        return pageView;
    }
}

/*
 * Shows the user's device rental orders as five tabs (all, renting, awaiting payment, paid,
 * awaiting review) over a ViewPager, each tab with its own pull-to-refresh list. Five parallel
 * per-index structures tie the parts together: the data list, its adapter, the orderStatus sent to
 * the server, and the paging map, all built in initData, plus maps of empty images and refresh
 * layouts filled as pages are inflated. initTabAndPager binds tabs to pages and fires one request
 * per tab. getOrderList reloads a tab from page 1 and replaces its rows, while loadMoreOrderList
 * fetches the next page and appends.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.atapter.AllDeviceListAdapter;
import com.lanmerix.bluetoothmeasure.customView.MyRefreshFooter;
import com.lanmerix.bluetoothmeasure.customView.MyRefreshHeader;
import com.lanmerix.bluetoothmeasure.customView.PayDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivityAllDeviceOrderListBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.AllDeviceListModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.ViewPagerScroller;
import com.lanmerix.bluetoothmeasure.utils.WeChatPayUtil;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AllDeviceOrderListActivity extends BaseActivity<ActivityAllDeviceOrderListBinding> {

    /**
     * Inflated page views keyed by tab index, so a page removed by destroyItem is re-added later
     * with its listeners and map entries intact.
     */
    private final Map<Integer, View> mPageMap = new HashMap<>();
    /**
     * Index i holds the rows of tab i; the same index selects the adapter, orderStatusList value,
     * page map and view maps.
     */
    private final List<List<AllDeviceListModel.Data>> lists = new ArrayList<>(); //多种订单类型的数据
    private final List<AllDeviceListAdapter> adapterList = new ArrayList<>(); //多种订单类型的适配器
    private QMUIPopup mNormalPopup; // 筛选设备类型的弹窗
    /**
     * orderStatus query value per tab index; index 0 sends an empty value.
     */
    private final List<String> orderStatusList = new ArrayList<>(); //存储网络请求订单状态
    private final Map<Integer, AppCompatImageView> emptyImgMap = new HashMap<>();//存储多种订单对应的空数据对象
    private final Map<Integer, SmartRefreshLayout> refreshLayoutMap = new HashMap<>();
    /**
     * Per-tab paging state with keys pageIndex and everyPage, read when building the request URL.
     */
    private final List<Map<String, Integer>> pagesList = new ArrayList<>(); //存储分页
    /**
     * Counts every completed getOrderList request, refreshes included, so the default completion
     * handler runs only on the fifth one.
     */
    private int num = 0;


    @Override
    protected ActivityAllDeviceOrderListBinding getViewBinding() {
        // Inflates this activity's layout into the base layout's child container, attaching it
        // there.
        return ActivityAllDeviceOrderListBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("设备租赁订单");
        // initData must run first: the pager count, the page adapters and the first requests in
        // initTabAndPager all read the lists it fills.
        initData();
        initTabAndPager();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        //将数据列表添加到二维list集合中
        List<AllDeviceListModel.Data> d_id = new ArrayList<>();//全部订单数据
        List<AllDeviceListModel.Data> status_zu = new ArrayList<>();//租用中数据
        List<AllDeviceListModel.Data> status_pay = new ArrayList<>();//待支付数据
        List<AllDeviceListModel.Data> status_now_pay = new ArrayList<>();//已付款数据
        List<AllDeviceListModel.Data> status_eval = new ArrayList<>();//待评价数据
        lists.add(d_id);
        lists.add(status_zu);
        lists.add(status_pay);
        lists.add(status_now_pay);
        lists.add(status_eval);
        String nowDate = DateUtils.getNowDate("yyyy-MM-dd");
        // Each adapter gets the list at the same index; later code fills that list and then calls
        // notifyDataSetChanged on this adapter.
        AllDeviceListAdapter adapter1 = new AllDeviceListAdapter(AllDeviceOrderListActivity.this, lists.get(0), nowDate);
        AllDeviceListAdapter adapter2 = new AllDeviceListAdapter(AllDeviceOrderListActivity.this, lists.get(1), nowDate);
        AllDeviceListAdapter adapter3 = new AllDeviceListAdapter(AllDeviceOrderListActivity.this, lists.get(2), nowDate);
        AllDeviceListAdapter adapter4 = new AllDeviceListAdapter(AllDeviceOrderListActivity.this, lists.get(3), nowDate);
        AllDeviceListAdapter adapter5 = new AllDeviceListAdapter(AllDeviceOrderListActivity.this, lists.get(4), nowDate);
        adapterList.add(adapter1);
        adapterList.add(adapter2);
        adapterList.add(adapter3);
        adapterList.add(adapter4);
        adapterList.add(adapter5);
        // Order must match the tabs: "" for all, "3" renting, "1" awaiting payment, "2" paid, "5"
        // awaiting review.
        orderStatusList.add("");
        orderStatusList.add("3");
        orderStatusList.add("1");
        orderStatusList.add("2");
        orderStatusList.add("5");

        Map<String, Integer> map1 = new HashMap<>();
        Map<String, Integer> map2 = new HashMap<>();
        Map<String, Integer> map3 = new HashMap<>();
        Map<String, Integer> map4 = new HashMap<>();
        Map<String, Integer> map5 = new HashMap<>();
        // Every tab starts at page 1 with 15 rows per page; getOrderList resets to these values on
        // each reload.
        map1.put("pageIndex", 1);
        map1.put("everyPage", 15);
        map2.put("pageIndex", 1);
        map2.put("everyPage", 15);
        map3.put("pageIndex", 1);
        map3.put("everyPage", 15);
        map4.put("pageIndex", 1);
        map4.put("everyPage", 15);
        map5.put("pageIndex", 1);
        map5.put("everyPage", 15);
        pagesList.add(map1);
        pagesList.add(map2);
        pagesList.add(map3);
        pagesList.add(map4);
        pagesList.add(map5);
    }

    // 绑定tab跟viewPager
    @SuppressLint("NotifyDataSetChanged")
    private void initTabAndPager() {
        activityBinding.viewPagerShow.setAdapter(mPagerAdapter);
        QMUITabBuilder builder = activityBinding.tabSegment.tabBuilder();
        builder.setSelectColor(ContextCompat.getColor(this, R.color.main_color));
        // The arrow marks the first tab as the one that opens the device filter popup when tapped
        // again.
        QMUITab tab1 = builder.setText("全部订单▼").build(this);
        tab1.setSpaceWeight(0, 1);
        activityBinding.tabSegment.addTab(tab1);
        activityBinding.tabSegment.addTab(builder.setText("租赁中").build(this));
        activityBinding.tabSegment.addTab(builder.setText("待支付").build(this));
        activityBinding.tabSegment.addTab(builder.setText("已付款").build(this));
        activityBinding.tabSegment.addTab(builder.setText("待评价").build(this));
        int padding = QMUIDisplayHelper.dp2px(this, 18);
        activityBinding.tabSegment.setPadding(padding, 0, padding, 0);
        activityBinding.tabSegment.setMode(0);
        activityBinding.tabSegment.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        activityBinding.tabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                // Only tapping the already selected first tab opens the filter; other tabs ignore
                // reselection.
                if (index == 0) {
                    // Entry 0 is padded with full-width spaces, which the click handler strips, so
                    // choosing it turns the title back into "全部订单▼".
                    String[] itemTitles = {"全部订单　　", "胎心监护设备", "远程心电设备", "血压监护设备", "血糖监护设备",
                            "尿酸监护设备", "血脂监护设备", "其他监护设备"};
                    List<String> dataList = new ArrayList<>();
                    Collections.addAll(dataList, itemTitles);
                    ArrayAdapter adapter = new ArrayAdapter(AllDeviceOrderListActivity.this, R.layout.simple_list_item, dataList);
                    // Choosing an item only retitles tab 0 and closes the popup; it sends no new
                    // request and leaves the list data unchanged.
                    AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
                        tab1.setText(itemTitles[position].replace("　　", "") + "▼");
                        activityBinding.tabSegment.notifyDataChanged();
                        if (mNormalPopup != null) {
                            mNormalPopup.dismiss();
                        }
                    };
                    mNormalPopup = QMUIPopups.listPopup(AllDeviceOrderListActivity.this,
                                    QMUIDisplayHelper.dp2px(AllDeviceOrderListActivity.this, 150),
                                    QMUIDisplayHelper.dp2px(AllDeviceOrderListActivity.this, 600),
                                    adapter,
                                    onItemClickListener)
                            .animStyle(0)
                            .preferredDirection(0)
                            .shadow(true)
                            .edgeProtection(QMUIDisplayHelper.dp2px(AllDeviceOrderListActivity.this, 20))
                            .skinManager(QMUISkinManager.defaultInstance(AllDeviceOrderListActivity.this));

                    // Anchors the popup to the tab segment with a 0.6 dim over the rest of the
                    // screen.
                    mNormalPopup.dimAmount(0.6f).show(activityBinding.tabSegment, QMUIDisplayHelper.dp2px(AllDeviceOrderListActivity.this, 0), 0,
                            QMUIDisplayHelper.dp2px(AllDeviceOrderListActivity.this, 130),
                            QMUIDisplayHelper.dp2px(AllDeviceOrderListActivity.this, 55));
                }
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // On a tab click the pager moves to the matching page and that tab's empty image and
        // no-more-data footer are set from its current rows.
        activityBinding.tabSegment.setOnTabClickListener((tabView, index) -> {
            activityBinding.viewPagerShow.setCurrentItem(index);
            adapterList.get(index).notifyDataSetChanged();
            // Requires that getPageView has already run for this index, otherwise requireNonNull
            // throws because no image is registered yet.
            AppCompatImageView imageView = Objects.requireNonNull(emptyImgMap.get(index));
            imageView.setVisibility(lists.get(index).size() == 0 ? View.VISIBLE : View.GONE);
            // Fewer than 15 rows means the first page was not full, so load-more is switched off;
            // for example 9 rows shows the no-more-data footer.
            if (lists.get(index).size() < 15) {
                SmartRefreshLayout s = Objects.requireNonNull(refreshLayoutMap.get(index));
                s.finishLoadMoreWithNoMoreData();
            }
            return false;
        });
        activityBinding.tabSegment.selectTab(0);
        activityBinding.tabSegment.notifyDataChanged();

        new ViewPagerScroller(this).initViewPagerScroll(activityBinding.viewPagerShow);
        // Only the first tab's request shows the progress dialog; the other four load quietly in
        // the background.
        getOrderList(true, 0, null);
        getOrderList(false, 1, null);
        getOrderList(false, 2, null);
        getOrderList(false, 3, null);
        getOrderList(false, 4, null);
    }

    /**
     * Supplies one page per tab, five as built in initData, using the cached views from
     * getPageView.
     */
    private final PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return lists.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = getPageView(position);
            // Pages are inflated with no parent, so these full-size LayoutParams are the ones they
            // use.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }
    };

    @SuppressLint({"InflateParams", "NotifyDataSetChanged"})
    private View getPageView(int index) {
        View pageView = mPageMap.get(index);
        // Builds a tab page once; later calls reuse the cached view.
        if (pageView == null) {
            RelativeLayout layout;
            layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fragment_all_device_list, null);
            pageView = layout;
            ListView mListView = layout.findViewById(R.id.list_view);
            AllDeviceListAdapter adapter = adapterList.get(index);
            mListView.setAdapter(adapter);
            AppCompatImageView img_empty = layout.findViewById(R.id.img_empty);
            // Registering the image and, below, the refresh layout lets request callbacks find
            // them; requests that finish before this run skip these updates.
            emptyImgMap.put(index, img_empty);
            //下拉刷新
            MyRefreshHeader refreshHeader = new MyRefreshHeader(this);
            refreshHeader.setProgressColor(R.color.main_color);
            MyRefreshFooter refreshFooter = new MyRefreshFooter(this);
            refreshFooter.setAnimatingColor(ContextCompat.getColor(this, R.color.main_color));
            refreshFooter.setNormalColor(ContextCompat.getColor(this, R.color.main_background_color));
            SmartRefreshLayout refreshLayout = layout.findViewById(R.id.refresh_layout);
            refreshLayout.setRefreshHeader(refreshHeader);
            refreshLayout.setRefreshFooter(refreshFooter);
            // Pull-down reloads from page 1 without the dialog and ends the refresh animation once
            // the request completes.
            refreshLayout.setOnRefreshListener(refreshLayout1 -> getOrderList(false, index, refreshLayout::finishRefresh));
            // Pull-up appends the next page and ends the load-more animation once the request
            // completes.
            refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadMoreOrderList(index, refreshLayout::finishLoadMore));
            refreshLayoutMap.put(index, refreshLayout);
            // On the all-orders tab only rows with orderStatus "1", the status requested for the
            // awaiting-payment tab, open the payment dialog.
            if (index == 0) {
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    if (lists.get(index).get(position).getOrderStatus().equals("1")) {
                        AllDeviceListModel.Data data = lists.get(index).get(position);
                        // payTotal is divided by 100.0 before display, e.g. 1999 becomes 19.99.
                        PayDialog dialog = new PayDialog(AllDeviceOrderListActivity.this, data.getPayTotal() / 100.0);
                        dialog.setConfirm(result -> {
                            // Result 1 starts WeChat payment for this order code, tagged
                            // "OrderListPay".
                            if (result == 1) {
                                WeChatPayUtil.pay(AllDeviceOrderListActivity.this, data.getOrderCode(), "OrderListPay");
                            }
                        });
                        dialog.show();
                    }
                });
            }
            // The awaiting-payment tab is queried with status "1", so every row opens the payment
            // dialog without a status check.
            if (index == 2) {
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    AllDeviceListModel.Data data = lists.get(index).get(position);
                    PayDialog dialog = new PayDialog(AllDeviceOrderListActivity.this, data.getPayTotal() / 100.0);
                    dialog.setConfirm(result -> {
                        if (result == 1) {
                            WeChatPayUtil.pay(AllDeviceOrderListActivity.this, data.getOrderCode(), "OrderListPay");
                        }
                    });
                    dialog.show();
                });
            }
            mPageMap.put(index, pageView);
        }
        return pageView;
    }


    // 网络请求填充数据
    private void getOrderList(boolean showDialog, int index, OnGetOrderComplete onGetOrderComplete) {
        if (showDialog) {
            ProgressDialogUtil.showProgressDialog(this);
        }
        // Pages not yet inflated have no refresh layout; for the others any earlier no-more-data
        // state is cleared before reloading.
        if (refreshLayoutMap.get(index) != null) {
            SmartRefreshLayout s = Objects.requireNonNull(refreshLayoutMap.get(index));
            s.resetNoMoreData();
        }
        // Reloading always restarts at page 1 with 15 rows, so a refresh after several load-mores
        // begins again from the first page.
        pagesList.get(index).put("pageIndex", 1);
        pagesList.get(index).put("everyPage", 15);
        // For example, index 1 requests pageIndex=1, everyPage=15, orderStatus=3 for the stored
        // customer id.
        OKHttp3Model.getInstance().get("/ftRentOrderController.do?queryList&pageIndex="
                        + pagesList.get(index).get("pageIndex") + "&everyPage=" + pagesList.get(index).get("everyPage") + "&orderStatus=" + orderStatusList.get(index)
                        + "&type=&first=false&app=1&customerId=" + storage.getCustomerId(),
                AllDeviceOrderListActivity.this, new NetworkRequestCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // The reloaded page replaces the old rows instead of adding to them.
                        lists.get(index).clear();
                        List<AllDeviceListModel.Data> dataList = (JsonUtil.fromJson(response, AllDeviceListModel.class)).getData();
                        for (AllDeviceListModel.Data data : dataList) {
                            lists.get(index).add(data);
                        }
                        // A short page ends paging: 12 rows shows the no-more-data footer, while a
                        // full 15 keeps load-more enabled.
                        if (dataList.size() < 15 && refreshLayoutMap.get(index) != null) {
                            SmartRefreshLayout s = Objects.requireNonNull(refreshLayoutMap.get(index));
                            s.finishLoadMoreWithNoMoreData();
                        } else if (refreshLayoutMap.get(index) != null) {
                            Objects.requireNonNull(refreshLayoutMap.get(index)).resetNoMoreData();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Refreshes the list, shows the empty image only when the tab has no rows,
                        // then runs the caller's finish callback.
                        adapterList.get(index).notifyDataSetChanged();
                        if (emptyImgMap.get(index) != null) {
                            AppCompatImageView imageView = Objects.requireNonNull(emptyImgMap.get(index));
                            imageView.setVisibility(lists.get(index).size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        if (onGetOrderComplete != null) {
                            onGetOrderComplete.complete();
                        }
                        num++;
                        // 五种订单首次请求都完成后才执行默认的完成处理
                        if (num == 5) {
                            NetworkRequestCallBack.super.onComplete();
                        }
                    }
                });
    }

    /**
     * Callback used to end a refresh or load-more animation after a request completes.
     */
    private interface OnGetOrderComplete {
        void complete();
    }

    // 加载更多订单
    private void loadMoreOrderList(int index, OnGetOrderComplete onGetOrderComplete) {
        // Each load-more asks for the next page of everyPage (15) rows: pageIndex=2, then 3.
        pagesList.get(index).put("pageIndex", Objects.requireNonNull(pagesList.get(index).get("pageIndex")) + 1);
        // Uses the same query as getOrderList, changing only the page number it sends.
        OKHttp3Model.getInstance().get("/ftRentOrderController.do?queryList&pageIndex="
                        + pagesList.get(index).get("pageIndex") + "&everyPage=" + pagesList.get(index).get("everyPage") + "&orderStatus=" + orderStatusList.get(index)
                        + "&type=&first=false&app=1&customerId=" + storage.getCustomerId(),
                AllDeviceOrderListActivity.this, new NetworkRequestCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        List<AllDeviceListModel.Data> dataList = (JsonUtil.fromJson(response, AllDeviceListModel.class)).getData();
                        // An empty page means everything is loaded: the footer switches to
                        // no-more-data and a toast tells the user; rows on earlier pages stay as
                        // they are.
                        if (dataList.size() == 0) {
                            // Load-more can only start from this tab's own refresh layout, which
                            // getPageView registers, so this lookup finds it.
                            SmartRefreshLayout s = Objects.requireNonNull(refreshLayoutMap.get(index));
                            s.finishLoadMoreWithNoMoreData();
                            XToast.success(AllDeviceOrderListActivity.this, "已加载全部订单", Toast.LENGTH_SHORT).show();
                        } else {
                            // A non-empty page is appended after the rows already shown.
                            for (AllDeviceListModel.Data data : dataList) {
                                lists.get(index).add(data);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Same view update as a reload; it runs whether or not the page had rows.
                        adapterList.get(index).notifyDataSetChanged();
                        AppCompatImageView imageView = Objects.requireNonNull(emptyImgMap.get(index));
                        imageView.setVisibility(lists.get(index).size() == 0 ? View.VISIBLE : View.GONE);
                        if (onGetOrderComplete != null) {
                            onGetOrderComplete.complete();
                        }
                    }
                });
    }
}

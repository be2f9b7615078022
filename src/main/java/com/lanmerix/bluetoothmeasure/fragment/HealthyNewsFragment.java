/*
 * Shows health articles in six tabs, and the same tab index links several parallel structures:
 * idList holds the category id sent to the server, newsList the articles, adapterList the list
 * adapters, and mPageMap and noArticleImgMap the lazily built page and its empty-state image.
 * setView fills these in index order and links the tab segment and the ViewPager. The pager
 * adapter builds pages on demand through getPageView. A page's pull-to-refresh calls
 * getHealthyNews, which refills that tab's list and then updates the adapter, the refresh header
 * and the empty image.
 */
package com.lanmerix.bluetoothmeasure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.activity.WebViewActivity;
import com.lanmerix.bluetoothmeasure.atapter.HealthyNewsAdapter;
import com.lanmerix.bluetoothmeasure.customView.MyRefreshHeader;
import com.lanmerix.bluetoothmeasure.databinding.FragmentHealthyNewsBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.HealthyNewsModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ViewPagerScroller;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sinocare.multicriteriasdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthyNewsFragment extends BaseFragment<FragmentHealthyNewsBinding> {

    /**
     * 文章类型表
     */
    private final List<Integer> idList = new ArrayList<>();
    /**
     * Each inner list is the same object its adapter was given, so it is cleared and refilled in
     * place, never replaced.
     */
    private final List<List<HealthyNewsModel>> newsList = new ArrayList<>();
    private final List<HealthyNewsAdapter> adapterList = new ArrayList<>();
    /**
     * Filled by getPageView when a page is first built; the entry is absent until then.
     */
    private final Map<Integer, AppCompatImageView> noArticleImgMap = new HashMap<>();

    /**
     * 页面集合，按照顺序保存每一个 Tab 对应的页面 View
     */
    private final Map<Integer, View> mPageMap = new HashMap<>();

    @Override
    protected FragmentHealthyNewsBinding getViewBinding() {
        // Inflates into the title bar's child container with attach set to true; this relies on
        // baseBinding already being set by onCreateView.
        return FragmentHealthyNewsBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView();
    }

    private void setView() {
        setTitle("健康资讯");

        // The category id for each tab index, used as the request's id parameter: index 0 sends 5
        // and index 5 sends 10.
        idList.add(5);
        idList.add(6);
        idList.add(7);
        idList.add(8);
        idList.add(9);
        idList.add(10);

        List<HealthyNewsModel> list0 = new ArrayList<>();
        List<HealthyNewsModel> list1 = new ArrayList<>();
        List<HealthyNewsModel> list2 = new ArrayList<>();
        List<HealthyNewsModel> list3 = new ArrayList<>();
        List<HealthyNewsModel> list4 = new ArrayList<>();
        List<HealthyNewsModel> list5 = new ArrayList<>();
        // The lists, adapters and tabs must be added in the same order, so that index i in each
        // refers to the same tab.
        newsList.add(list0);
        newsList.add(list1);
        newsList.add(list2);
        newsList.add(list3);
        newsList.add(list4);
        newsList.add(list5);

        HealthyNewsAdapter adapter0 = new HealthyNewsAdapter(activity, newsList.get(0));
        HealthyNewsAdapter adapter1 = new HealthyNewsAdapter(activity, newsList.get(1));
        HealthyNewsAdapter adapter2 = new HealthyNewsAdapter(activity, newsList.get(2));
        HealthyNewsAdapter adapter3 = new HealthyNewsAdapter(activity, newsList.get(3));
        HealthyNewsAdapter adapter4 = new HealthyNewsAdapter(activity, newsList.get(4));
        HealthyNewsAdapter adapter5 = new HealthyNewsAdapter(activity, newsList.get(5));

        adapterList.add(adapter0);
        adapterList.add(adapter1);
        adapterList.add(adapter2);
        adapterList.add(adapter3);
        adapterList.add(adapter4);
        adapterList.add(adapter5);

        QMUITabBuilder tabBuilder = fragmentBinding.tabSegment.tabBuilder();
        // The builder is reused, so this select color applies to all six tabs, while each setText
        // call before build labels one tab.
        tabBuilder.setSelectColor(ContextCompat.getColor(activity, R.color.main_color));
        fragmentBinding.tabSegment.addTab(tabBuilder.setText("推荐文章").build(activity));
        fragmentBinding.tabSegment.addTab(tabBuilder.setText("孕育周刊").build(activity));
        fragmentBinding.tabSegment.addTab(tabBuilder.setText("母婴检查").build(activity));
        fragmentBinding.tabSegment.addTab(tabBuilder.setText("疾病防疫").build(activity));
        fragmentBinding.tabSegment.addTab(tabBuilder.setText("营养饮食").build(activity));
        fragmentBinding.tabSegment.addTab(tabBuilder.setText("保健护理").build(activity));

        fragmentBinding.tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        fragmentBinding.tabSegment.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        fragmentBinding.tabSegment.selectTab(0);
        // 18dp in pixels, used both as the gap between tabs in scroll mode and as the left and
        // right padding.
        int space = QMUIDisplayHelper.dp2px(activity, 18);
        fragmentBinding.tabSegment.setItemSpaceInScrollMode(space);
        fragmentBinding.tabSegment.setPadding(space, 0, space, 0);
        fragmentBinding.tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(activity, 2), false, true));

        // A click moves the pager to the same index and redraws that tab's list and empty image;
        // the image entry must already exist, so the page must have been built by getPageView.
        fragmentBinding.tabSegment.setOnTabClickListener((tabView, index) -> {
            // 设置联动滚动
            fragmentBinding.viewPager.setCurrentItem(index);
            adapterList.get(index).notifyDataSetChanged();
            Objects.requireNonNull(noArticleImgMap.get(index)).setVisibility(newsList.get(index).size() == 0 ? View.VISIBLE : View.GONE);
            return false;
        });
        fragmentBinding.tabSegment.notifyDataChanged();
        fragmentBinding.viewPager.setAdapter(mPagerAdapter);

        // 设置滚动监听
        fragmentBinding.viewPager.addOnPageChangeListener(new QMUITabSegment.TabLayoutOnPageChangeListener(fragmentBinding.tabSegment));

        ViewPagerScroller scroller = new ViewPagerScroller(activity);
        scroller.initViewPagerScroll(fragmentBinding.viewPager);
    }

    /**
     * itemId is a tab index, not a category id; it is mapped through idList, so index 2 requests
     * id 7.
     */
    public void getHealthyNews(int itemId) {
        OKHttp3Model.getInstance().get("https://news.example/index.php?m=dbsource&c=call&a=get&id=" + idList.get(itemId), activity, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                // The list is cleared before parsing, so a response that fails at its first entry
                // leaves the tab empty rather than showing old articles.
                newsList.get(itemId).clear();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The response is an object whose values are articles; keys are ignored, and
                    // each value becomes a HealthyNewsModel in key iteration order.
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        JSONObject jsonObject1 = jsonObject.getJSONObject(next);
                        HealthyNewsModel news = JsonUtil.fromJson(jsonObject1.toString(), HealthyNewsModel.class);
                        newsList.get(itemId).add(news);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onComplete() {
                // The page may not have been built yet, so the refresh header and empty image are
                // touched only when mPageMap has it.
                adapterList.get(itemId).notifyDataSetChanged();
                if (mPageMap.get(itemId) != null) {
                    ((SmartRefreshLayout) Objects.requireNonNull(mPageMap.get(itemId))).finishRefresh();
                    // The empty image shows only when the tab has zero articles.
                    Objects.requireNonNull(noArticleImgMap.get(itemId)).setVisibility(newsList.get(itemId).size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Six, the number of lists added in setView.
            return newsList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is removed from the container but stays in mPageMap, so a revisited page
            // reuses its view, adapter and listeners.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View pageView = getPageView(position);
            container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return pageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }
    };

    /**
     * 获取每个页面
     *
     * @param position Tab position
     */
    private View getPageView(int position) {
        // Each position is built once and then served from the cache.
        View view = mPageMap.get(position);
        if (view == null) {
            // Inflated without a parent; instantiateItem supplies match-parent layout params when
            // it adds the view.
            view = LayoutInflater.from(activity).inflate(R.layout.layout_healthy_news_pager_item, null);
            // The cast assumes the layout's root is a SmartRefreshLayout; getHealthyNews makes the
            // same cast.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view;
            ListView articleListView = refreshLayout.findViewById(R.id.list_view);
            articleListView.setAdapter(adapterList.get(position));
            // position is the tab and position1 the row, and that row's URL is passed to
            // WebViewActivity under "url".
            articleListView.setOnItemClickListener((parent, view1, position1, id) -> {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", newsList.get(position).get(position1).getUrl());
                startActivity(intent);
            });

            AppCompatImageView imgNoArticle = refreshLayout.findViewById(R.id.img_no_article);
            noArticleImgMap.put(position, imgNoArticle);

            MyRefreshHeader header = new MyRefreshHeader(activity);
            header.setProgressColor(R.color.main_color);
            refreshLayout.setRefreshHeader(header);
            // A pull on this page reloads its tab by index; getHealthyNews's onComplete ends the
            // refresh animation.
            refreshLayout.setOnRefreshListener(refreshLayout1 -> getHealthyNews(position));
            mPageMap.put(position, view);
        }
        return view;
    }
}

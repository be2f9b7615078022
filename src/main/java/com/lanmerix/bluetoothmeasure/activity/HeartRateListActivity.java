/*
 * Lists report records for the stored customer and opens the PDF of a tapped record. The intent's
 * reportType sets both the title and the reporttype filter sent with the request. One GET fetches
 * page 1 with up to 100 rows, appends them to the list shared with the adapter, and shows a "no
 * records" text when nothing was added.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerix.bluetoothmeasure.atapter.HeartRateAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityHeartRateListHistoryBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.HeartRateListModel;
import com.lanmerix.bluetoothmeasure.utils.JsonUtil;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.List;

public class HeartRateListActivity extends BaseActivity<ActivityHeartRateListHistoryBinding> {

    /**
     * The adapter keeps this same list, so rows are added to it and the adapter is then notified.
     */
    private final List<HeartRateListModel.Data> list = new ArrayList<>();
    private HeartRateAdapter adapter;
    /**
     * With no reportType extra, this empty value is sent as an empty reporttype parameter.
     */
    private String reportType = "";

    @Override
    protected ActivityHeartRateListHistoryBinding getViewBinding() {
        return ActivityHeartRateListHistoryBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default title; setView replaces it for types 1 to 3.
        setTitleBar("我的报告");
        setView();
        // setView must run first: it sets reportType used in the request URL and creates the
        // adapter that onSuccess notifies.
        getHeartList();
    }

    private void setView() {
        Intent intent = getIntent();
        String reportType_i = intent.getStringExtra("reportType");
        if (reportType_i != null) {
            reportType = reportType_i;
            // Any other value keeps the default title but is still sent as the filter.
            switch (reportType) {
                case "1":
                    setTitleBar("血压报告");
                    break;
                case "2":
                    setTitleBar("心电报告");
                    break;
                case "3":
                    setTitleBar("血糖报告");
                    break;
            }
        }
        adapter = new HeartRateAdapter(this, list);
        activityBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // A null or empty PDF URL means the report is not ready yet, so a warning is shown and
            // nothing is opened.
            if (list.get(position).getReportPdfUrl() == null || list.get(position).getReportPdfUrl().equals("")) {
                XToast.warning(this,"未鉴定完毕").show();
                return;
            }
            Intent intent1 = new Intent(HeartRateListActivity.this, PDFViewActivity.class);
            // Backslashes from escaped JSON are removed, e.g. "a\/b.pdf" becomes "a/b.pdf".
            String url = list.get(position).getReportPdfUrl().replace("\\","");
            if (url.contains("stimg.example")){
                url = "https://"+url;
            }
            if (url.contains("////")){
                // When four slashes in a row appear, every pair of slashes is removed, e.g.
                // "a////b" becomes "ab".
                url = url.replace("//","");
            }
            intent1.putExtra("pdfURL", url);
            startActivity(intent1);
        });
    }

    private void getHeartList() {
        ProgressDialogUtil.showProgressDialog(this);

        // The customer id comes from storage.
        OKHttp3Model.getInstance().get("/api.do?reportQueryList&app=1&pageIndex=1&everyPage=100&first=false&coustomid=" + storage.getCustomerId() + "&reporttype=" + reportType, this, new NetworkRequestCallBack() {
            @Override
            public void onSuccess(String s) {
                HeartRateListModel model = JsonUtil.fromJson(s, HeartRateListModel.class);
                // A code other than 1 shows the server's message and adds no rows.
                if (model.getCode() != 1) {
                    XToast.error(HeartRateListActivity.this, model.getMsgbox()).show();
                    return;
                }
                list.addAll(model.getData());
                adapter.notifyDataSetChanged();
                // The adapter is only attached to the list view once data has arrived.
                activityBinding.listView.setAdapter(adapter);
                activityBinding.noResult.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                NetworkRequestCallBack.super.onComplete();
                // The list size is checked rather than the response, so an early return in
                // onSuccess also leaves the "no records" text shown.
                if (list.size() == 0) {
                    activityBinding.noResult.setText("暂无记录");
                    activityBinding.noResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

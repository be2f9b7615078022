package com.lanmerix.bluetoothmeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.lanmerix.bluetoothmeasure.AppTest;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.model.WeightModel;
import com.lanmerix.bluetoothmeasure.utils.StaticParams;
import com.lanmerix.bluetoothmeasure.utils.Storage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Weight and BMI (tile 7): 测量体重 keeps the weight locally and on the backend; 历史数据 lists the
 * weights (backend, else local) with the BMI from the height and, for a pregnant woman, the gain
 * since before the pregnancy against the range for her week.
 */
public class WeightJobTest extends AppTest {

    @After
    public void restore() {
        // the profile fields live for the whole process; later tests start from a man's defaults
        StaticParams.sex = 1;
        StaticParams.height = 0;
        StaticParams.preYunWeight = 0;
        StaticParams.huaiyunDate = "";
    }

    @Test
    public void weighingThenHistoryWithBmiAndPregnancyGain() {
        MainActivity main = startApp();
        registerAndLogin(main);
        // her profile as the profile screen saves it: 160 cm, pregnant for 20 weeks, 50 kg before
        post("/rest/ftCustomerController/update", "{\"id\":\"" + customerId() + "\",\"height\":160,\"gender\":2,"
                + "\"pregnantStatus\":2,\"pregnantTime\":\"" + LocalDate.now().minusDays(140) + "\",\"prePregnancyWeight\":50}");
        MainActivity reopened = startApp();
        waitUntil("profile", () -> text(reopened, R.id.user_login_tv).equals("测试用户"));

        tile(reopened, 7);
        choose(latestDialog(), "测量体重");
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("56");
        click(dialog.findViewById(R.id.ok));
        saved();
        assertEquals(56.0, stored("weight").get(0).get("measuredValue"));

        tile(reopened, 7);
        choose(latestDialog(), "历史数据");
        WeightHistoryActivity history = next(reopened);
        ListView list = history.activityBinding.listView;
        waitUntil("backend history", () -> list.getAdapter() != null);
        assertEquals("体重：56.0Kg|BMI：21.9|孕期已增长6.0kg|增长过缓|孕期推荐增长7.0-10.0kg|测量时间：" + LocalDate.now(),
                row(list, 0));
    }

    @Test
    public void gainIsJudgedByTheRangeOfItsWeekAndOnlyInPregnancy() {
        network(false);
        // as loaded from the profile: pregnant since 2024-01-01, 50 kg before; 160 cm entered on this phone
        StaticParams.sex = 2;
        StaticParams.huaiyunDate = "20240101";
        StaticParams.preYunWeight = 50;
        Storage storage = new Storage(RuntimeEnvironment.getApplication());
        storage.setHeight("160");
        // date (week), weight -> range, verdict
        String[][] cases = {
                {"2024-03-25", "50.4", "0.5-2.0", "增长过缓"}, {"2024-03-26", "50.5", "0.5-2.0", "增长正常"},
                {"2024-03-31", "52.0", "0.5-2.0", "增长正常"}, {"2024-03-31", "52.1", "0.5-2.0", "增长过快"},
                {"2024-05-20", "56.9", "7.0-10.0", "增长过缓"}, {"2024-05-20", "58.0", "7.0-10.0", "增长正常"},
                {"2024-05-20", "60.1", "7.0-10.0", "增长过快"},
        };
        List<WeightModel> weights = new ArrayList<>();
        for (String[] c : cases) {
            WeightModel w = new WeightModel();
            w.setDate(c[0]);
            w.setWeight(Double.parseDouble(c[1]));
            weights.add(w);
        }
        storage.setWeightData(weights);

        ListView list = history();
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[cases.length - 1 - i];
            assertTrue(row(list, i), row(list, i).contains("|" + c[3] + "|孕期推荐增长" + c[2] + "kg|测量时间：" + c[0]));
        }
        assertTrue(row(list, 0).startsWith("体重：60.1Kg|BMI：23.5|孕期已增长10.1kg|"));

        StaticParams.sex = 1;
        assertEquals("体重：60.1Kg|BMI：23.5|测量时间：2024-05-20", row(history(), 0));
    }

    private ListView history() {
        WeightHistoryActivity history = Robolectric.buildActivity(WeightHistoryActivity.class).setup().get();
        ListView list = history.activityBinding.listView;
        waitUntil("local history", () -> list.getAdapter() != null);
        return list;
    }
}

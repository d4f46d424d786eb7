/*
 * Lets the user tick which of five fixed features to show, loading and saving the choice as a
 * string list in shared preferences under one key. OK stores the ticked names in list order and
 * returns RESULT_OK. The back control closes without saving or setting a result.
 */
package com.health.gw.healthhandbook.lifeservice.lifemainedit;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.SharedPrefsStrListUtil;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更多：选择生活服务首页显示的常用功能，保存后返回首页
 */
public class lifeEdit extends BaseActivity implements View.OnClickListener {
    private static final List<String> CELLS = Arrays.asList("电子证件", "健康查询", "母子健康", "附近机构", "外院资料上传");
    private ListView cells;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.life_edit);
        Util.immerSive(this);
        setTitleData();
        messageTitle.setText("常用功能");
        cells = (ListView) findViewById(R.id.lv_life_cells);
        cells.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, CELLS));
        List<String> shown = SharedPrefsStrListUtil.getStrListValue(this, "minedate_life_s_abc");
        for (int i = 0; i < CELLS.size(); i++) {
            // With nothing saved, the first three features start ticked. Otherwise a feature is
            // ticked when its name is in the saved list; a saved list holding only the second name
            // ticks index 1 alone. The loaded list must not be null.
            cells.setItemChecked(i, shown.isEmpty() ? i < 3 : shown.contains(CELLS.get(i)));
        }
        back_home.setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            List<String> chosen = new ArrayList<>();
            for (int i = 0; i < CELLS.size(); i++) {
                if (cells.isItemChecked(i)) {
                    chosen.add(CELLS.get(i));
                }
            }
            // An empty selection is saved as an empty list. The next load treats it like no saved
            // value and ticks the first three again.
            SharedPrefsStrListUtil.putStrListValue(this, "minedate_life_s_abc", chosen);
            setResult(RESULT_OK);
        }
        // Reached for both buttons, so OK finishes after saving.
        finish();
    }
}

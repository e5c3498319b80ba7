/*
 * Shows a fixed list of subscription categories, each row an icon and a name. onCreate finds the
 * views, then builds the rows with getData and gives them to a SubscribeAdapter. The back bar
 * closes the screen.
 */
package com.lantavik.activity.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavik.activity.R;
import com.lantavik.adapter.SubscribeAdapter;
import com.lantavik.utils.DataCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订阅
 */
public class SubscribeActivity extends Activity implements View.OnClickListener{
    private LinearLayout lLayoutBack;
    private TextView textTopTitle;
    private ListView listViewSubscribe;
    private SubscribeAdapter adapter;
    /**
     * Eleven icons, read at the same index as DataCheck.types, so the two arrays must stay in
     * step.
     */
    private int[] subIcons={R.drawable.ic_sub_news,R.drawable.ic_sub_news,R.drawable.ic_sub_price,
    R.drawable.ic_sub_buy,R.drawable.ic_sub_sale,R.drawable.ic_sub_second,R.drawable.ic_sub_job,
    R.drawable.ic_sub_activity,R.drawable.ic_sub_help,
    R.drawable.ic_sub_news,R.drawable.ic_sub_app};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_subscribe_layout);
        initView();
        // Created after initView, because listViewSubscribe is only found there.
        adapter = new SubscribeAdapter(this,getData());
        listViewSubscribe.setAdapter(adapter);
    }
    private void initView(){
        lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
        textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);
        listViewSubscribe = (ListView) findViewById(R.id.listv_member_subscribe_id);

        lLayoutBack.setVisibility(View.VISIBLE);
        lLayoutBack.setOnClickListener(this);
        textTopTitle.setText(getResources().getString(R.string.member_subscribe_string));
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.llayout_back_id:
                this.finish();
                break;
        }
    }
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        // Builds nine rows from index 1 through 9, e.g. the first row pairs subIcons[1] with
        // DataCheck.types[1]. DataCheck.types needs at least ten entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for(int i=1;i<=9;i++){
            map = new HashMap<String, Object>();
            map.put("icon", subIcons[i]);
            map.put("name",DataCheck.types[i]);

            list.add(map);
        }
        return list;
    }
}

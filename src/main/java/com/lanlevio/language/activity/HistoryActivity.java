/*
 * Shows saved translation history from the private preferences file "mPref", where it is kept as a
 * Gson JSON array of SearchData under the key "History". onCreate wires the views and then calls
 * initAd and initRv. initRv reads and parses the array, copies it in reverse into the list handed
 * to a new HistoryAdapter, and shows or hides the empty text. A delete from the adapter callback
 * rewrites the stored JSON and calls initRv again, so the list shown after a delete is rebuilt
 * from storage.
 */
package com.lanlevio.language.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.language.R;
import com.lanlevio.language.adapter.HistoryAdapter;
import com.lanlevio.language.model.NativeAdData;
import com.lanlevio.language.model.SearchData;
import com.lanlevio.language.utils.other.DarkLightTheme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BaseActivity implements HistoryAdapter.DeleteItem{
    /**
     * The Recyclerview.
     */
    RecyclerView mRecyclerview;
    /**
     * The Txt empty.
     */
    TextView txt_empty;
    private LinearLayout adView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data carries no Recreate flag, so it is ignored.
        if (data == null) {
            return;
        }
        // When the returned data asks for Recreate, HomeActivity is started with NEW_TASK and
        // CLEAR_TASK, which clears this activity and the rest of the current task.
        if (requestCode == HomeActivity.PAY_REZ) {
            boolean recreate = data.getBooleanExtra("Recreate",false);
            if (recreate){
                Intent intent=new Intent(this,HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    private RelativeLayout mAdChoicesContainer;
    private LinearLayout mAdView;
    private LinearLayout mNativeBannerAdContainer;
    private RelativeLayout nativeBannerAdContainer;
    /**
     * The Custom adapter.
     */
    HistoryAdapter mRecyclerViewAdapter;

    /**
     * Entries as parsed from storage, in stored order; null when nothing has been saved yet.
     */
    ArrayList<SearchData> historyList;

    /**
     * Display list in the reverse of stored order; it is reused across initRv calls and cleared
     * before each refill only when parsing produced a list.
     */
    ArrayList <Object> dataClassArrayList = new ArrayList<>();


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Adds one history entry to the list
     *
     * @param searchText Text to Search
     * @param resultText result text
     */
    private void addData(String searchText, String resultText) {

        // Only the search text and result text are carried into the display copy.
        SearchData searchData = new SearchData();

        searchData.setSearchText(searchText);
        searchData.setResultText(resultText);

            dataClassArrayList.add(searchData);

    }

    /**
     * Called when the activity is first created.
     *
     * @param bundle the bundle
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history);

        DarkLightTheme.INSTANCE.statusBarColor(this);
        mRecyclerview=findViewById(R.id.rv_historylist);
        txt_empty = findViewById(R.id.txt_empty);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.img_back).setOnClickListener(v->{
            firebaseAnalytics.logEvent("history_back",null);
            onBackPressed();
        });


        initAd();

        initRv();

    }

    @Override
    public void clickDelete(int position) {
            deleteItem(position);
    }

    public void deleteItem(int position) {

        // The position indexes the adapter's list, which may also hold NativeAdData entries, so
        // those are filtered out before saving.
        List<Object> items = mRecyclerViewAdapter.getMRecyclerViewItems();
        items.remove(position);
        ArrayList<Object> searchData = new ArrayList<>();


        for (Object obj : items) {
            if (!(obj instanceof NativeAdData)) {
                searchData.add(obj);
            }
        }
        // Displayed order is the reverse of stored order, so reversing again restores it: stored
        // [A,B,C] shows as [C,B,A], deleting position 0 leaves [B,A], and [A,B] is saved.
        Collections.reverse(searchData);

        Gson gson = new Gson();
        String json = gson.toJson(searchData);
        SharedPreferences mPref = getSharedPreferences("mPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString("History", json);
        editor.apply();

        // apply updates the in-memory preferences at once, so the read in initRv sees the new JSON
        // and the empty text is refreshed too.
        initRv();
    }

    public void initRv(){

        SharedPreferences mPref = getSharedPreferences("mPref", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPref.getString("History", "");
        historyList = gson.fromJson(json, new TypeToken<ArrayList<SearchData>>() {
        }.getType());

        if (historyList != null) {
            dataClassArrayList.clear();
            // Walks from last to first so the display list is the stored list reversed.
            for (int i = historyList.size()-1; i >=0; i--) {
                addData(historyList.get(i).getSearchText(), historyList.get(i).getResultText());
            }
        }

        // A new adapter replaces the old one on every call, and deleteItem always reads from the
        // current one.
        mRecyclerViewAdapter = new HistoryAdapter(this, dataClassArrayList, this,firebaseAnalytics);
        mRecyclerview.setAdapter(mRecyclerViewAdapter);
            if (mRecyclerViewAdapter.getItemCount() > 0) {
                    txt_empty.setVisibility(View.GONE);
            } else {
                    txt_empty.setVisibility(View.VISIBLE);
            }
        Log.d("HistoryActivity","!!!"+historyList);
    }

    @Override
    public void itemClick(String s, String s2) {

        finish();

    }

}

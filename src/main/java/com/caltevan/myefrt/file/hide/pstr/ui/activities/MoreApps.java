/*
 * Shows a three-column grid of other apps. Their logo and link entries are fetched by an HTTP POST
 * and kept in the static list CC.liveMoreAppDatas, so later visits can show them without a new
 * request. onCreate chooses between fetching and showing the cache using CC.testflag and current
 * connectivity. fetchMoreApps parses the JSON reply into MoreAppData records and calls
 * loadRecycler, which copies the cache and builds the MoreAppAdapter. iv_no goes to MainActivity,
 * iv_yes only closes this screen, and the back key does nothing.
 */
package com.caltevan.myefrt.file.hide.pstr.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.caltevan.myefrt.file.hide.pstr.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {

    private RecyclerView mMoreAppRecycler;
    private MoreAppAdapter mMoreAppAdapter;
    ArrayList<MoreAppData> moreAppDatas;
    ImageView iv_no, iv_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);
        iv_no = (ImageView) findViewById(R.id.iv_no);
        iv_yes = (ImageView) findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);

        // CC.testflag is cleared only when a network is up, so an offline visit leaves it set and
        // the next visit tries the fetch again.
        if (CC.testflag) {

            if (isOnline()) {
                CC.testflag = false;
                fetchMoreApps();
            }

        } else {
            // Once the flag is clear, this branch only ever shows an existing cache and never
            // starts a fetch. With no cache, the grid stays empty.
            if (!isOnline() && (CC.liveMoreAppDatas != null)) {
                loadRecycler();

            } else {
                if (CC.testflag) {
                    try {
                        CC.testflag = false;
                        fetchMoreApps();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        if (CC.liveMoreAppDatas != null) {
                            loadRecycler();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private void fetchMoreApps() {
        // A request is sent only when nothing is cached and a network is up. Otherwise any cached
        // list is shown directly.
        if (CC.liveMoreAppDatas == null && isOnline()) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("categoryName", "File And Applock");
            client.post("http://moreapps.example/More%20Apps/json.php", params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseBody) {

                            try {
                                JSONObject obj = new JSONObject(responseBody);
                                // The reply must be an object holding a "frontlink" array, and
                                // each item needs "logo" and "link_path" strings. A missing key
                                // throws and is caught below, so the grid is not built. The cache,
                                // already replaced by then, keeps only the records added before
                                // the failure.
                                JSONArray results = obj.getJSONArray("frontlink");
                                CC.liveMoreAppDatas = new ArrayList<MoreAppData>();

                                for (int i = 0; i < results.length(); i++)
                                {
                                    JSONObject catObj = results.getJSONObject(i);
                                    MoreAppData currentRecord = new MoreAppData();
                                    currentRecord.setLogo(catObj.getString("logo"));
                                    currentRecord.setLink(catObj.getString("link_path"));
                                    CC.liveMoreAppDatas.add(currentRecord);

                                }
                                loadRecycler();
                            } catch (Exception e) {

                            }
                        }

                        // A failed request leaves the cache as it was and shows nothing.
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {

                        }
                    });
        } else {
            if (CC.liveMoreAppDatas != null) {
                loadRecycler();
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. With no active network it returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    private void loadRecycler() {

        // Copies the shared cache into this activity's own list for the adapter; the MoreAppData
        // objects themselves are shared. Every caller checks the cache for null first, since
        // size() would otherwise throw.
        moreAppDatas = new ArrayList<MoreAppData>();
        for (int i = 0; i < CC.liveMoreAppDatas.size(); i++) {
            if (i < CC.liveMoreAppDatas.size()) {
                moreAppDatas.add(CC.liveMoreAppDatas.get(i));
            }
        }
        mMoreAppRecycler = (RecyclerView) findViewById(R.id.recycler_more);
        mMoreAppRecycler.setHasFixedSize(true);
        mMoreAppRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mMoreAppAdapter = new MoreAppAdapter(moreAppDatas, this);
        mMoreAppRecycler.setAdapter(mMoreAppAdapter);
    }


    @Override
    public void onClick(View v) {
        // iv_no opens MainActivity and closes this screen. iv_yes only closes it, returning to
        // whatever lies below in the task.
        if (v.getId() == R.id.iv_no) {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            finish();
        }
        if (v.getId() == R.id.iv_yes) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen is left through its buttons
    }
}

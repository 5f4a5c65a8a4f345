/*
 * Loads one channel's feed page by page through a NativeCPUManager, set up once in the constructor
 * from the params' sub channel, timeout and page size. Each load asks for the next page number.
 * The manager answers through onAdLoaded or onAdError, and the loader passes the titles or the
 * message on to the params' listener. Wrapped items build up across pages, so getItems holds every
 * page loaded so far.
 */
package com.talratra.guang.content.base.info;

import android.content.Context;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.talratra.guang.content.baidu.BaiduInfoData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppBootstrap;
import unnamed.StringDecoder;

/** One channel's feed: loads its pages through Baidu's content units and keeps their items. */
public class InfoLoader implements NativeCPUManager.CPUAdListener {
    private final InfoParams params;
    private final NativeCPUManager manager;
    private final List<InfoData> items = new ArrayList<>();
    /**
     * Starts at 0 and is pre-incremented on each load, so the first request asks for page 1.
     */
    private int page;

    public InfoLoader(Context context, InfoParams params) {
        this.params = params;
        manager = new NativeCPUManager(context, AppBootstrap.getConfigProvider().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})), this);
        manager.setRequestParameter(new CPUAdRequest.Builder().setSubChannelId(params.baiduSubChannelId).build());
        manager.setRequestTimeoutMillis(params.requestTimeout);
        manager.setPageSize(params.pageSize);
    }

    /** Loads the next page. */
    public void load() {
        try {
            // Arguments are evaluated left to right, so page is incremented before the channel id
            // is parsed. A non-numeric id such as "news" still uses up a page number before
            // onAdError reports it with code 0. For a numeric id, the first call sends page 1 with
            // true, the second page 2 with false.
            manager.loadAd(++page, Integer.parseInt(params.channelId), page == 1);
        } catch (NumberFormatException e) {
            onAdError(e.getMessage(), 0);
        }
    }

    public List<InfoData> getItems() {
        return items;
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        List<String> titles = new ArrayList<>();
        for (IBasicCPUData data : list) {
            // Items are appended, never cleared, so the list grows with each page.
            items.add(new BaiduInfoData(data));
            titles.add(data.getTitle());
        }
        // The listener gets only this page's titles, while getItems returns every loaded page.
        params.listener.onLoaded(this, titles);
    }

    @Override
    public void onAdError(String message, int code) {
        // The error code is dropped; only the message reaches the listener.
        params.listener.onLoadFailed(message);
    }
}

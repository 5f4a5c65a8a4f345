package com.syvetor.basis.componentprovider.web

import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.WebViewHolder

/** Hands the web pages the app's JavaScript interface (a WebViewHolder the page fills with itself and its WebView). */
interface IWebBusinessService : IProvider {
    fun createWebInterface(): WebViewHolder
}

/*
 * Registers an ARouter web business service whose only job is to return a new JYWebInterface each
 * time createWebInterface is called.
 */
package com.syvetor.jieya.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.jieya.web.JYWebInterface
import unnamed.WebViewHolder

@Route(path = "/web_business/service/main")
class JYWebBusinessService : IWebBusinessService {

    override fun init(context: Context?) {}

    override fun createWebInterface(): WebViewHolder {
        return JYWebInterface()
    }
}

package com.syvetor.jieya.router

import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.ResultCallback9

/** The main framework's login check: once the user is signed in, the account is synced. */
class LoginCheckCallback : ResultCallback9<Boolean> {

    override fun onResult(result: Boolean) {
        if (result) {
            ComponentManager.getInstance().getAccountService()?.sync()
        }
    }
}

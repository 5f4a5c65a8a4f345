/*
 * Holds one lazily created shared instance, obtained through getInstance, that checks whether this
 * device's numeric digest, as text, exactly matches any entry in a delimited id list.
 */
package com.syvetor.jieya.util

import android.text.TextUtils
import unnamed.ChecksumUtil
import unnamed.StringDecoder

class UserGroupTestManager private constructor() {

    companion object {
        /**
         * Kotlin's lazy synchronizes by default, so the instance is created once, on first access.
         */
        private val userGroupTestManager: Lazy<UserGroupTestManager> = lazy { UserGroupTestManager() }

        private fun resolveInstance(): UserGroupTestManager = this.userGroupTestManager.value

        fun getInstance(): UserGroupTestManager = this.resolveInstance()
    }

    // Returns true when this device's id is one of the ids in the given list.
    fun isTestUser(curTestIds: String?): Boolean{
        var result = false
        // Null or empty input returns false before the device digest is computed.
        if(null == curTestIds || TextUtils.isEmpty(curTestIds)){
            return result
        }
        val curDeviceId = ChecksumUtil.deviceDigit().toString()
        try {
            // Trailing empty entries are dropped after splitting on the pattern StringDecoder
            // returns.
            val arrIds = curTestIds.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (testId in arrIds) {
                // Comparison is exact, so a digest of 123 matches "123" but not " 123".
                if(curDeviceId == testId){
                    result = true
                    break
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

}

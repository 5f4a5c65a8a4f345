package com.syvetor.basis.componentprovider.main

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** A main business service whose app-state hooks keep Sensors Analytics in step: the state's properties, then a flush. */
abstract class SensorMainBusinessService : IMainBusinessService {

    override fun onAppCreate(params: JSONObject?) {
        params?.let { SensorsDataAPI.sharedInstance().registerSuperProperties(it) }
    }

    override fun onAppResume(params: JSONObject?) {
        params?.let { SensorsDataAPI.sharedInstance().registerSuperProperties(it) }
    }

    override fun onBackground() {
        SensorsDataAPI.sharedInstance().flush()
    }

    override fun onAppStop() {
        SensorsDataAPI.sharedInstance().flush()
    }
}

package com.syvetor.basis.componentprovider.syh.bean

/** The device ids (OAID, CDID) that the device-id SDK reports. */
class MdidInfoBean(val oaid: String?, val cdid: String?)

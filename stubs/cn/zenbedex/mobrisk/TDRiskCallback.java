// Stand-in for the device-risk SDK's callback (cn.zenbedex.mobrisk, not served by a registry here).
package cn.zenbedex.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}

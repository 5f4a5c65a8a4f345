// Stand-in for the Shuzilm device-id SDK's listener (cn.shuzilm.core, not served by a registry here).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}

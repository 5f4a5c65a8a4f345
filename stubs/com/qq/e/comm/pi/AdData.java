// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}

// Stand-in for the GDT ad SDK: loads answer on the main looper, no network (see README).
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

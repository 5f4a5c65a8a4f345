// Stand-in for the update plugin library's HttpException (org.lzh.framework.updatepluginlib, not served by a registry
// here): an HTTP answer outside 2xx, with its status code and message.
package org.lzh.framework.updatepluginlib.impl;

public class HttpException extends RuntimeException {
    public HttpException(int code, String message) {
        super(code + " " + message);
    }
}

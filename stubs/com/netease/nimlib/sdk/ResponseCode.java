// Stand-in for the NetEase IM SDK (NIM): response codes.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    short RES_SUCCESS = 200;
    short RES_EUNAUTHORIZED = 302;
    short RES_ENONEXIST = 404;
    short RES_EPARAM = 414;
    short RES_EXCEPTION = 1000;
    short RES_INVALID = 1001;
    short RES_ESTATE_NOT_LOGIN = 1004;
}

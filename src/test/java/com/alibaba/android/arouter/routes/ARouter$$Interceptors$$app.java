// Stands in for the interceptor table arouter-compiler generates for the app (see start.RouteTable).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

import start.RouteTable;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        RouteTable.build();
        interceptors.putAll(RouteTable.INTERCEPTORS);
    }
}

// Stands in for the provider table arouter-compiler generates for the app (see start.RouteTable).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import start.RouteTable;

public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        RouteTable.build();
        providers.putAll(RouteTable.PROVIDERS);
    }
}

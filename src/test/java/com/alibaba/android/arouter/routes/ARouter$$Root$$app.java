// Stands in for the root table arouter-compiler generates for the app (see start.RouteTable).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

import start.RouteTable;

public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        RouteTable.build();
        for (RouteMeta meta : RouteTable.ROUTES.values()) routes.put(meta.getGroup(), ARouter$$Group$$app.class);
    }
}

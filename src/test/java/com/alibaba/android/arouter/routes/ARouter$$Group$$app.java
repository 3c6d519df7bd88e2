// Stands in for the group tables arouter-compiler generates for the app: one class loads every group's routes.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import start.RouteTable;

public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTable.build();
        atlas.putAll(RouteTable.ROUTES);
    }
}

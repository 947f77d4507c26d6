/*
 * Maps each command to the string it sends. The constant names differ from those strings in case
 * and underscores, so callers must use getServiceName and not name().
 */
package cn.garlezo.entity;

/**
 * Commands of the shop API that go through RequestBuilder; the service name is the "cmd" sent.
 */
public enum WebService {
    ADD_TREND("addTrend"),
    ADD_PRODUCT("addProduct"),
    ORDER_LIST("orderList"),
    PRODUCT_LIST("productList"),
    SHOP_LIST("shopList"),
    DYNAMIC_LIST("dynamicList"),
    ADD_SHOP("addShop");

    private final String serviceName;

    WebService(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }
}

/*
 * Posts "addOrder" requests for the current user through ApiClient, either for one cart item or
 * for a whole cart. The multi-item form sends goodsId and amount as comma-joined lists. Both lists
 * are built by walking the cart in the same order, so the n-th id matches the n-th count. Results
 * come back through the given ResponseCallback.
 */
package cn.garlezo.util;

import okhttp3.FormBody;

import android.content.Context;

import cn.garlezo.YiMiApplication;
import cn.garlezo.entity.obj.ShoppingCartProduct;
import cn.garlezo.net.ApiClient;
import cn.garlezo.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitter {

	private static String joinProductIds(List<ShoppingCartProduct> products) {
		StringBuilder builder = new StringBuilder();
		for (ShoppingCartProduct product : products) {
			// Every id is followed by a comma, including the last: ids 7 and 9 give "7,9,".
			builder.append(product.productInfo.id).append(",");
		}
		return builder.toString();
	}

	public static void submitSingleOrder(Context context, ShoppingCartProduct cartProduct, ResponseCallback callback) {
		FormBody.Builder params = ApiClient.buildParams("addOrder");
		params.add("userId", YiMiApplication.currentUser.id);
		params.add("goodsId", cartProduct.productInfo.id);
		params.add("amount", String.valueOf(cartProduct.count));
		ApiClient apiClient = new ApiClient(context);
		apiClient.execute(params.build(), callback);
	}

	public static void submitOrder(Context context, ArrayList<ShoppingCartProduct> cartProducts, ResponseCallback callback) {
		// An empty cart sends nothing and never calls the callback.
		if (cartProducts.size() >= 1) {
			FormBody.Builder params = ApiClient.buildParams("addOrder");
			params.add("userId", YiMiApplication.currentUser.id);
			params.add("goodsId", joinProductIds(cartProducts));
			params.add("amount", joinProductCounts(cartProducts));
			ApiClient apiClient = new ApiClient(context);
			apiClient.execute(params.build(), callback);
		}
	}

	private static String joinProductCounts(List<ShoppingCartProduct> products) {
		StringBuilder builder = new StringBuilder();
		for (ShoppingCartProduct product : products) {
			// Counts follow the same trailing-comma form: counts 2 and 1 give "2,1,".
			builder.append(product.count).append(",");
		}
		return builder.toString();
	}
}

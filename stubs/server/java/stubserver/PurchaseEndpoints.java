/*
 * Part of the stand-in for the app's API server (see ApiServer): the products that a member owns
 * (purser), the Google Play ids that sell each product, and the purchases that the app reports
 * after Google Play billing. The products and their ids come from the configuration's "iap".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class PurchaseEndpoints {

  /** Purchase tokens already reported: token -> the member who reported it. */
  static final Map<String, Long> tokens = new HashMap<>();

  private PurchaseEndpoints() {
  }

  static void install(ApiServer server) {
    Store store = server.store;

    server.signedIn("GET", "/api/v1/purser/owned_products", call -> {
      JsonArray products = new JsonArray();
      for (String name : call.user.ownedProducts) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        products.add(p);
      }
      JsonObject o = new JsonObject();
      o.add("products", products);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("GET", "/api/v1/purser/products/{product_name}/android_products", call -> {
      JsonArray ids = androidIds(store, call.path.get("product_name"), "products");
      if (ids == null) {
        ids = androidIds(store, call.path.get("product_name"), "subscriptions");
      }
      if (ids == null) {
        return ApiServer.Reply.error(404, "No such product");
      }
      JsonArray products = new JsonArray();
      for (JsonElement id : ids) {
        JsonObject p = new JsonObject();
        p.addProperty("product_id", id.getAsString());
        products.add(p);
      }
      JsonObject o = new JsonObject();
      o.add("android_products", products);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/purchases/android", call -> {
      JsonObject body = call.json();
      String packageName = SessionEndpoints.string(body, "package_name");
      String type = SessionEndpoints.string(body, "type");
      String productId = SessionEndpoints.string(body, "product_id");
      String token = SessionEndpoints.string(body, "purchase_token");
      if (packageName == null || packageName.isEmpty() || token == null || token.isEmpty()) {
        return ApiServer.Reply.error(422, "package_name and purchase_token are required");
      }
      String group = "inapp".equals(type) ? "products" : "subs".equals(type) ? "subscriptions" : null;
      if (group == null) {
        return ApiServer.Reply.error(422, "Unknown purchase type");
      }
      String name = productName(store, group, productId);
      if (name == null) {
        return ApiServer.Reply.error(404, "No such product");
      }
      Long owner = tokens.get(token);
      if (owner != null && owner != call.user.id) {
        return ApiServer.Reply.error(422, "Purchase token already used");
      }
      tokens.put(token, call.user.id);
      if (!call.user.ownedProducts.contains(name)) {
        call.user.ownedProducts.add(name);
      }
      return ApiServer.Reply.ok(new JsonObject());
    });
  }

  /** The Google Play ids of the named product in the configuration's iap group, or null. */
  static JsonArray androidIds(Store store, String name, String group) {
    JsonObject iap = store.configuration.getAsJsonObject("iap");
    if (iap == null || !iap.has(group)) {
      return null;
    }
    for (JsonElement e : iap.getAsJsonArray(group)) {
      JsonObject product = e.getAsJsonObject();
      if (product.get("name").getAsString().equals(name)) {
        return product.getAsJsonArray("ids");
      }
    }
    return null;
  }

  /** The name of the product in the iap group that the Google Play id sells, or null. */
  static String productName(Store store, String group, String productId) {
    JsonObject iap = store.configuration.getAsJsonObject("iap");
    if (productId == null || iap == null || !iap.has(group)) {
      return null;
    }
    for (JsonElement e : iap.getAsJsonArray(group)) {
      JsonObject product = e.getAsJsonObject();
      for (JsonElement id : product.getAsJsonArray("ids")) {
        if (id.getAsString().equals(productId)) {
          return product.get("name").getAsString();
        }
      }
    }
    return null;
  }
}

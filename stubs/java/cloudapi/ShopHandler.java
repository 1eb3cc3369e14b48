/*
 * Part of the cloud API stand-in (see CloudApi): the shop's buy links. The shop publishes a page
 * for a printer model's accessory (ink, toner, supplies); the app asks for the page of its
 * printer's model and accessory and gets its address, or a 404 when the shop sells none.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopHandler implements CloudApi.Handler {
    /** The shop's pages, by model (its last name part, such as "lager") and accessory slug. */
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    @Override
    public void register(CloudApi api) {
        api.route("GET", "/v1/c/res/shop/buy_link/", call -> {
            String page = pages.get(call.param("model") + "/" + call.param("slug"));
            if (page == null) {
                throw new CloudApi.Failure(404, "the shop sells nothing for this");
            }
            JsonObject link = new JsonObject();
            link.addProperty("url", page);
            return link;
        });
    }

    /** The shop puts up the page where a model's accessory is sold. */
    public void publish(String model, String slug, String page) {
        pages.put(model + "/" + slug, page);
    }
}

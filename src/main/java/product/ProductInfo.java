package product;

import org.json.JSONObject;

/** One entry of the help list: its title, its type ("pro" for the entries about the paid features) and its text. */
public class ProductInfo {
    public String title;
    public String type;
    public String content;

    public static ProductInfo fromJson(JSONObject json) {
        ProductInfo info = new ProductInfo();
        info.title = json.optString("title");
        info.type = json.optString("type");
        info.content = json.optString("content");
        return info;
    }
}

/*
 * Turns JSON text into lists of model objects. Two static methods map each element of a JSON array
 * onto an AudioBook or an Essay. Two instance methods read an asset file through the application's
 * AssetManager and keep the entries of its "list" array whose fenlei or wcategory equals the
 * requested value; readStream turns that file into one string. Parse and read errors are printed,
 * not thrown, so callers get a list that may be empty or cut short.
 */
package app.json;

import android.content.res.AssetManager;

import jalvarel.caipu1.SApplicationController;

import app.asset.AssetItem;
import app.essay.model.Essay;
import app.net.category.AudioBook;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Each array element becomes one AudioBook. optString and optInt return the library's defaults
     * for a missing key, so an element lacking fields still yields an object. Text that is not a
     * JSON array gives an empty list.
     */
    public static ArrayList<AudioBook> parseJsondata(String json) {
        ArrayList<AudioBook> items = new ArrayList<AudioBook>();
        JSONArray jsonarray;

        try {
            jsonarray = new JSONArray(json);
            int arraysize = jsonarray.length();
            for (int i = 0; i < arraysize; i++) {
                // getJSONObject throws if element i is not an object, which jumps to the catch, so
                // the result holds only the elements before it; e.g. [{...},{...},5] gives two
                // AudioBooks.
                JSONObject item = jsonarray.getJSONObject(i);

                String shouye = item.optString("shouye");
                String book = item.optString("book");
                String chapter = item.optString("chapter");
                String jianjie = item.optString("jianjie");
                String xiangqing = item.optString("xiangqing");
                String tupian = item.optString("tupian");
                String chaptertotalnum = item.optString("chaptertotalnum");
                int fenye = item.optInt("fenye");
                String imgurl = item.optString("imgurl");
                String type = item.optString("type");


                String id = item.optString("id");
                String number = item.optString("number");
                String title = item.optString("title");
                String content = item.optString("content");
                String name = item.optString("name");

                AudioBook list = new AudioBook();

                list.setShouye(shouye);
                list.setBook(book);
                list.setChapter(chapter);
                list.setContent(content);
                list.setJianjie(jianjie);
                list.setXiangqing(xiangqing);
                list.setTupian(tupian);
                list.setChaptertotalnum(chaptertotalnum);
                list.setFenye(fenye);
                list.setImgurl(imgurl);
                list.setType(type);


                list.setId(id);
                list.setNumber(number);
                list.setTitle(title);
                list.setContent(content);
                list.setName(name);

                items.add(list);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return items;
    }

    /**
     * Same scheme as parseJsondata for Essay records with six text fields; a non-object element
     * likewise ends the loop and keeps the essays already added.
     */
    public static ArrayList<Essay> parseJsondatazuowen(String json) {
        ArrayList<Essay> items = new ArrayList<Essay>();
        JSONArray jsonarray;

        try {
            jsonarray = new JSONArray(json);
            int arraysize = jsonarray.length();
            for (int i = 0; i < arraysize; i++) {
                JSONObject item = jsonarray.getJSONObject(i);

                String biaoti = item.optString("biaoti");
                String fenlei = item.optString("fenlei");
                String zishu = item.optString("zishu");
                String zuowen = item.optString("zuowen");
                String nianji = item.optString("nianji");
                String content = item.optString("content");

                Essay list = new Essay();

                list.setBiaoti(biaoti);
                list.setFenlei(fenlei);
                list.setZishu(zishu);
                list.setZuowen(zuowen);
                list.setNianji(nianji);
                list.setContent(content);
                items.add(list);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return items;
    }


    /**
     * Checks every entry of "list" but keeps only those whose fenlei equals mfenlei; e.g. fenlei
     * values 1, 2, 1 with mfenlei 1 return the first and third items, in file order.
     */
    public List<AssetItem> loadItemsByType(String fileName, int mfenlei) {
        AssetManager assetManager = SApplicationController.getInstance().getAssets();
        List<AssetItem> items = new ArrayList<AssetItem>();

        try {
            // A missing file raises IOException, caught below, so the result is an empty list;
            // readStream closes the stream.
            InputStream inputStream = assetManager.open(fileName);
            String jsonStr = readStream(inputStream);
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A top-level value that is not an object, or that has no "list" array, throws
            // JSONException and also yields an empty list.
            JSONArray jsonlist = jsonObj.getJSONArray("list");
            for (int i = 0, size = jsonlist.length(); i < size; i++) {
                JSONObject itemObj = jsonlist.getJSONObject(i);
                // Unlike the opt calls in the static methods, getInt and getString throw when a
                // key is missing or has the wrong type, which ends the loop. Entries before the
                // bad one stay in the result, and later ones are lost even if they match.
                int id = itemObj.getInt("indexid");
                int fenlei = itemObj.getInt("fenlei");
                int wcategory = itemObj.getInt("wcategory");
                String downloadurl = itemObj.getString("downurl");
                String images = itemObj.getString("images");
                String name = itemObj.getString("name");
                int cate = itemObj.getInt("cateid");

                AssetItem list = new AssetItem();
                list.setIndexid(id);
                list.setFenlei(fenlei);
                list.setWcategory(wcategory);
                list.setDownurl(downloadurl);
                list.setImages(images);
                list.setName(name);
                list.setCateid(cate);

                // The item is built before this test, so an entry must hold all seven keys even
                // when its fenlei does not match, or the loop stops.
                if (fenlei == mfenlei) {
                    items.add(list);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * This works like loadItemsByType but compares wcategory with mwcategory, and a bad entry
     * stops the loop in the same way.
     */
    public List<AssetItem> loadItemsByCategory(String fileName, int mwcategory) {
        AssetManager assetManager = SApplicationController.getInstance().getAssets();
        List<AssetItem> items = new ArrayList<AssetItem>();

        try {
            InputStream inputStream = assetManager.open(fileName);
            String jsonStr = readStream(inputStream);
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONArray jsonlist = jsonObj.getJSONArray("list");
            for (int i = 0, size = jsonlist.length(); i < size; i++) {
                JSONObject itemObj = jsonlist.getJSONObject(i);
                int id = itemObj.getInt("indexid");
                int fenlei = itemObj.getInt("fenlei");
                int wcategory = itemObj.getInt("wcategory");
                String downloadurl = itemObj.getString("downurl");
                String images = itemObj.getString("images");
                String name = itemObj.getString("name");
                int cate = itemObj.getInt("cateid");

                AssetItem list = new AssetItem();
                list.setIndexid(id);
                list.setFenlei(fenlei);
                list.setWcategory(wcategory);
                list.setDownurl(downloadurl);
                list.setImages(images);
                list.setName(name);
                list.setCateid(cate);

                if (wcategory == mwcategory) {
                    items.add(list);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * Closes the stream in finally whatever happens; if reading fails midway, the text read so far
     * is returned.
     */
    public String readStream(InputStream is) {
        // InputStreamReader without a charset decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // readLine drops line terminators and nothing is appended in their place, so the lines
            // {"list": and []} join into {"list":[]}. JSON still parses because newlines between
            // tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}

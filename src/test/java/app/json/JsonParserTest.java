/*
 * Checks JsonParser on inline JSON strings and on an asset file. The server-row and essay parsers
 * fill absent fields with empty strings. A malformed element ends parsing but keeps the rows read
 * before it, and input that is not JSON gives an empty list. The asset loaders filter items from
 * caipu_list.json by type or by category.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.asset.AssetItem;
import app.essay.model.Essay;
import app.net.category.AudioBook;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void parsesServerRowsUpToAMalformedOne() {
        List<AudioBook> rows = JsonParser.parseJsondata(
                "[{\"name\":\"番茄炒蛋\",\"jianjie\":\"快手\",\"imgurl\":\"http://x/1.png\",\"fenye\":\"x\"},{\"title\":\"第一章\"},7]");
        // The third element is the number 7, not an object, so parsing stops there and only the
        // two objects before it are returned.
        assertEquals(2, rows.size());
        assertEquals("番茄炒蛋", rows.get(0).getName());
        assertEquals("http://x/1.png", rows.get(0).getImgurl());
        // The first row has no title field, so its title is the empty string rather than null.
        assertEquals("", rows.get(0).getTitle());
        assertEquals("第一章", rows.get(1).getTitle());
        // Input that is not JSON gives an empty list, not an exception.
        assertTrue(JsonParser.parseJsondata("not json").isEmpty());
    }

    @Test
    public void parsesEssays() {
        List<Essay> essays = JsonParser.parseJsondatazuowen("[{\"biaoti\":\"我的妈妈\",\"nianji\":\"三年级\",\"content\":\"正文\"}]");
        assertEquals("我的妈妈", essays.get(0).getBiaoti());
        assertEquals("正文", essays.get(0).getContent());
        assertEquals("", essays.get(0).getFenlei());
    }

    @Test
    public void loadsAssetItemsByTypeAndByCategory() {
        List<AssetItem> byType = new JsonParser().loadItemsByType("caipu_list.json", 1);
        assertEquals(2, byType.size());
        assertEquals("家常菜谱大全", byType.get(0).name);
        // Filtering by category 20 keeps one item, while type 1 kept two from the same file.
        List<AssetItem> byCategory = new JsonParser().loadItemsByCategory("caipu_list.json", 20);
        assertEquals(1, byCategory.size());
        assertEquals("素食家常菜", byCategory.get(0).name);
        // A missing asset file gives an empty list rather than an exception.
        assertTrue(new JsonParser().loadItemsByCategory("missing.json", 10).isEmpty());
    }
}

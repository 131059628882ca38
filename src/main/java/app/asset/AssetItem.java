/*
 * A bare data holder for one asset entry. Every field is public and each setter only assigns its
 * field, with no checks. Null strings and any int value are kept exactly as given.
 */
package app.asset;

// 资源文件中的一项
public class AssetItem {
    public int indexid;
    public int fenlei;
    public int wcategory;
    public String downurl;
    public String images;
    public String name;
    public int cateid;

    /**
     * Writing a setter and writing the field directly have the same effect, because nothing in
     * this class reads or validates the values.
     */
    public void setIndexid(int indexid) {
        this.indexid = indexid;
    }

    public void setFenlei(int fenlei) {
        this.fenlei = fenlei;
    }

    public void setWcategory(int wcategory) {
        this.wcategory = wcategory;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }
}

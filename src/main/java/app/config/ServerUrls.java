/*
 * Static address settings: main, backup and server bases. The search addresses are built once at
 * class init by appending paths to the bases declared above them, so reassigning a base later
 * leaves the search addresses unchanged.
 */
package app.config;

public class ServerUrls {
    //主服务器地址的基址
    public static String mainUrl = "https://www.233txt.com/";

    public static String backupUrl = "https://www.xxbqg.com/";

    //服务器的地址
    public static String serverUrl = "https://203.0.113.31:8080/jeecg";

    //主服务器搜索地址
    public static String mainSearchUrl = mainUrl + "search.php";
    //次服务器搜索地址
    public static String backupSearchUrl = backupUrl + "modules/article/search.php";
    //调试模式开关
    public static boolean debugMode = false;

    static {
        String versionCheckUrl = serverUrl + "/mReaderController.do?getCurAppVersion";
        String apkDownloadUrl = serverUrl + "/upload/app/MissZzzReader.apk";
    }

}

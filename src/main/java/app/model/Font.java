/*
 * Lists the selectable reading fonts; ReadSettings stores one and defaults to the first.
 */
package app.model;

// 阅读字体，path为assets中的字体文件，默认字体用系统字体
public enum Font {
    /**
     * Order matters, because FontsActivity maps list positions to values() by index.
     */
    默认字体(null),
    衬线体("fonts/DejaVuSerif.ttf");

    public String path;

    Font(String path) {
        this.path = path;
    }
}

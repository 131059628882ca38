/*
 * Names the site a book came from, with a display label for each constant.
 */
package app.model;

// 书籍来源，text为显示的名称
public enum BookSource {
    biquge("笔趣阁"),
    other("其他来源");

    public String text;

    BookSource(String text) {
        this.text = text;
    }

    /**
     * Matches the constant name, not the label, with case kept; null or an unknown value such as
     * 笔趣阁 falls back to other.
     */
    public static BookSource fromString(String source) {
        for (BookSource bookSource : values()) {
            if (bookSource.name().equals(source)) {
                return bookSource;
            }
        }
        return other;
    }
}

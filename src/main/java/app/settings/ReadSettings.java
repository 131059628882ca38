/*
 * Holds one reader's display preferences with defaults set when the object is constructed. It is
 * Serializable so SettingsManager can store the whole object in a file. When it is read back, the
 * stored field values replace these initializers. The colours are resource ids, not ARGB values,
 * so they must be resolved through Resources before drawing.
 */
package app.settings;

import java.io.Serializable;

import app.common.font.ReadStyle;
import app.model.Font;
import app.model.Language;
import jalvarel.caipu1.R;

// 阅读设置：日夜间、背景和文字颜色（资源id）、字号、亮度、简繁、字体、样式、自动滚动速度
public class ReadSettings implements Serializable {
    private boolean dayStyle = true;
    private int readBgColor = R.color.sys_common_bg;
    private int readWordColor = R.color.sys_common_word;
    private int readWordSize = 18;
    /**
     * brightFollowSystem and brightProgress have getters but no setters here, so their values are
     * either the defaults, true and 50, or whatever a stored file held.
     */
    private boolean brightFollowSystem = true;
    private int brightProgress = 50;
    private Language language = Language.simplified;
    private Font font = Font.默认字体;
    /**
     * readStyle can be set but has no getter in this class.
     */
    private ReadStyle readStyle = ReadStyle.common;
    /**
     * Has a getter only, so it is either 9 or the stored value.
     */
    private int autoScrollSpeed = 9;

    public boolean isDayStyle() {
        return dayStyle;
    }

    public void setDayStyle(boolean dayStyle) {
        this.dayStyle = dayStyle;
    }

    public int getReadBgColor() {
        return readBgColor;
    }

    public void setReadBgColor(int readBgColor) {
        this.readBgColor = readBgColor;
    }

    public int getReadWordColor() {
        return readWordColor;
    }

    public void setReadWordColor(int readWordColor) {
        this.readWordColor = readWordColor;
    }

    public int getReadWordSize() {
        return readWordSize;
    }

    public void setReadWordSize(int readWordSize) {
        this.readWordSize = readWordSize;
    }

    public boolean isBrightFollowSystem() {
        return brightFollowSystem;
    }

    public int getBrightProgress() {
        return brightProgress;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setReadStyle(ReadStyle readStyle) {
        this.readStyle = readStyle;
    }

    public int getAutoScrollSpeed() {
        return autoScrollSpeed;
    }
}

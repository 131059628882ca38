/*
 * Reading background styles. Declaration order matters, because the settings dialog maps its
 * buttons to styles by ordinal.
 */
package app.common.font;

// 阅读背景样式
public enum ReadStyle {
    common,
    leather,
    protectedEye,
    breen,
    blueDeep
}
